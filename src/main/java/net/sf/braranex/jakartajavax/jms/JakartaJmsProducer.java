/*
 * Adapts a javax.jms simplified-API producer to the jakarta.jms JMSProducer interface. Every call
 * goes to the wrapped producer, which holds all delivery options, message properties and header
 * values. Fluent setters return this wrapper rather than the delegate's result, so a chain of
 * calls stays on the jakarta type. Destinations, messages and completion listeners are unwrapped
 * to javax objects on the way in, while the reply-to destination and the listener are put in new
 * adapters on the way out. No exceptions are caught here; unchecked ones reach the caller as the
 * provider raised them.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.CompletionListener;
import jakarta.jms.Destination;
import jakarta.jms.JMSProducer;
import jakarta.jms.Message;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class JakartaJmsProducer implements JMSProducer {
	
	/**
	 * Holds all producer state, so two wrappers around the same delegate see each other's
	 * settings.
	 */
	private final javax.jms.JMSProducer p;
	
	public JakartaJmsProducer(javax.jms.JMSProducer p) {
		this.p = p;
	}

	@Override
	public JMSProducer send(Destination destination, Message message) {
		// Here the message goes through JmsMessage.unwrap; the overloads below pass String, Map,
		// byte array and Serializable bodies to the provider unchanged, converting only the
		// destination.
		p.send(JmsDestination.unwrap(destination), JmsMessage.unwrap(message));
		return this;
	}

	@Override
	public JMSProducer send(Destination destination, String body) {
		p.send(JmsDestination.unwrap(destination), body);
		return this;
	}

	@Override
	public JMSProducer send(Destination destination, Map<String, Object> body) {
		p.send(JmsDestination.unwrap(destination), body);
		return this;
	}

	@Override
	public JMSProducer send(Destination destination, byte[] body) {
		p.send(JmsDestination.unwrap(destination), body);
		return this;
	}

	@Override
	public JMSProducer send(Destination destination, Serializable body) {
		p.send(JmsDestination.unwrap(destination), body);
		return this;
	}

	/**
	 * The delegate's own return value is dropped and this wrapper returned, so chained calls keep
	 * going through the jakarta adapter; every setter below does the same.
	 */
	@Override
	public JMSProducer setDisableMessageID(boolean value) {
		p.setDisableMessageID(value);
		return this;
	}

	@Override
	public boolean getDisableMessageID() {
		return p.getDisableMessageID();
	}

	@Override
	public JMSProducer setDisableMessageTimestamp(boolean value) {
		p.setDisableMessageTimestamp(value);
		return this;
	}

	@Override
	public boolean getDisableMessageTimestamp() {
		return p.getDisableMessageTimestamp();
	}

	@Override
	public JMSProducer setDeliveryMode(int deliveryMode) {
		p.setDeliveryMode(deliveryMode);
		return this;
	}

	@Override
	public int getDeliveryMode() {
		return p.getDeliveryMode();
	}

	@Override
	public JMSProducer setPriority(int priority) {
		p.setPriority(priority);
		return this;
	}

	@Override
	public int getPriority() {
		return p.getPriority();
	}

	@Override
	public JMSProducer setTimeToLive(long timeToLive) {
		p.setTimeToLive(timeToLive);
		return this;
	}

	@Override
	public long getTimeToLive() {
		return p.getTimeToLive();
	}

	@Override
	public JMSProducer setDeliveryDelay(long deliveryDelay) {
		p.setDeliveryDelay(deliveryDelay);
		return this;
	}

	@Override
	public long getDeliveryDelay() {
		return p.getDeliveryDelay();
	}

	@Override
	public JMSProducer setAsync(CompletionListener completionListener) {
		// The jakarta listener is converted by JakartaJmsCompletionListener.unwrap before the
		// provider stores it; getAsync wraps the stored listener in a fresh adapter, so it does
		// not return the object passed here.
		p.setAsync(JakartaJmsCompletionListener.unwrap(completionListener));
		return this;
	}

	@Override
	public CompletionListener getAsync() {
		// A new listener wrapper is created on each call; no listener gives null.
		javax.jms.CompletionListener completionListener = p.getAsync();
		return completionListener == null ? null : new JakartaJmsCompletionListener(completionListener);
	}

	/**
	 * Each typed overload calls the matching javax overload, so the property keeps its Java type
	 * in the provider, and the typed getters below read it back through the provider's conversion
	 * rules.
	 */
	@Override
	public JMSProducer setProperty(String name, boolean value) {
		p.setProperty(name, value);
		return this;
	}

	@Override
	public JMSProducer setProperty(String name, byte value) {
		p.setProperty(name, value);
		return this;
	}

	@Override
	public JMSProducer setProperty(String name, short value) {
		p.setProperty(name, value);
		return this;
	}

	@Override
	public JMSProducer setProperty(String name, int value) {
		p.setProperty(name, value);
		return this;
	}

	@Override
	public JMSProducer setProperty(String name, long value) {
		p.setProperty(name, value);
		return this;
	}

	@Override
	public JMSProducer setProperty(String name, float value) {
		p.setProperty(name, value);
		return this;
	}

	@Override
	public JMSProducer setProperty(String name, double value) {
		p.setProperty(name, value);
		return this;
	}

	@Override
	public JMSProducer setProperty(String name, String value) {
		p.setProperty(name, value);
		return this;
	}

	@Override
	public JMSProducer setProperty(String name, Object value) {
		p.setProperty(name, value);
		return this;
	}

	@Override
	public JMSProducer clearProperties() {
		p.clearProperties();
		return this;
	}

	@Override
	public boolean propertyExists(String name) {
		return p.propertyExists(name);
	}

	@Override
	public boolean getBooleanProperty(String name) {
		return p.getBooleanProperty(name);
	}

	@Override
	public byte getByteProperty(String name) {
		return p.getByteProperty(name);
	}

	@Override
	public short getShortProperty(String name) {
		return p.getShortProperty(name);
	}

	@Override
	public int getIntProperty(String name) {
		return p.getIntProperty(name);
	}

	@Override
	public long getLongProperty(String name) {
		return p.getLongProperty(name);
	}

	@Override
	public float getFloatProperty(String name) {
		return p.getFloatProperty(name);
	}

	@Override
	public double getDoubleProperty(String name) {
		return p.getDoubleProperty(name);
	}

	@Override
	public String getStringProperty(String name) {
		return p.getStringProperty(name);
	}

	@Override
	public Object getObjectProperty(String name) {
		return p.getObjectProperty(name);
	}

	@Override
	public Set<String> getPropertyNames() {
		// The set comes straight from the delegate and is not copied here, so whether it can be
		// changed is up to the provider.
		return p.getPropertyNames();
	}

	@Override
	public JMSProducer setJMSCorrelationIDAsBytes(byte[] correlationID) {
		// The array is handed to the delegate as is; this wrapper neither copies it nor checks it
		// for null.
		p.setJMSCorrelationIDAsBytes(correlationID);
		return this;
	}

	@Override
	public byte[] getJMSCorrelationIDAsBytes() {
		return p.getJMSCorrelationIDAsBytes();
	}

	@Override
	public JMSProducer setJMSCorrelationID(String correlationID) {
		p.setJMSCorrelationID(correlationID);
		return this;
	}

	@Override
	public String getJMSCorrelationID() {
		return p.getJMSCorrelationID();
	}

	@Override
	public JMSProducer setJMSType(String type) {
		p.setJMSType(type);
		return this;
	}

	@Override
	public String getJMSType() {
		return p.getJMSType();
	}

	@Override
	public JMSProducer setJMSReplyTo(Destination replyTo) {
		// The argument must be a destination that JmsDestination.unwrap can map back to a javax
		// one; the matching getter returns a new wrapper, not this argument.
		p.setJMSReplyTo(JmsDestination.unwrap(replyTo));
		return this;
	}

	@Override
	public Destination getJMSReplyTo() {
		// Returns a new wrapper, or null when the wrapped producer has no reply-to destination set.
		javax.jms.Destination replyTo = p.getJMSReplyTo();
		return replyTo == null ? null : new JakartaJmsDestination(replyTo);
	}
	
}
