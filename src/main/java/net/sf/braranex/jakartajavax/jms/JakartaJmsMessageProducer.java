/*
 * Adapts a javax.jms message producer to the jakarta.jms MessageProducer interface, so code
 * written against jakarta can send through a javax provider. Each method forwards to the one
 * wrapped producer, catches the checked javax.jms.JMSException and rethrows what JmsException.wrap
 * builds from it. Jakarta arguments (messages, destinations, completion listeners) are turned back
 * into their javax objects by the static unwrap helpers before each call. The destination handed
 * back is put in a new JakartaJmsDestination. Settings such as priority or time to live are stored
 * only in the wrapped producer.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.CompletionListener;
import jakarta.jms.Destination;
import jakarta.jms.JMSException;
import jakarta.jms.Message;
import jakarta.jms.MessageProducer;

public class JakartaJmsMessageProducer implements MessageProducer {
	
	/**
	 * Receives every call; all settings read or written through this wrapper live in this
	 * producer, not in the wrapper.
	 */
	private final javax.jms.MessageProducer m;
	
	/**
	 * The producer is stored as given with no check, so a null fails only on the first forwarded
	 * call, with a NullPointerException that the catch blocks do not convert.
	 */
	public JakartaJmsMessageProducer(javax.jms.MessageProducer m) {
		this.m = m;
	}

	@Override
	public void setDisableMessageID(boolean value) throws JMSException {
		try {
			m.setDisableMessageID(value);
		} catch (javax.jms.JMSException e) {
			// Every method below uses this pattern: only javax.jms.JMSException is caught and
			// converted, and unchecked exceptions from the provider reach the caller unchanged.
			throw JmsException.wrap(e);
		}
	}

	@Override
	public boolean getDisableMessageID() throws JMSException {
		try {
			return m.getDisableMessageID();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void setDisableMessageTimestamp(boolean value) throws JMSException {
		try {
			m.setDisableMessageTimestamp(value);
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public boolean getDisableMessageTimestamp() throws JMSException {
		try {
			return m.getDisableMessageTimestamp();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void setDeliveryMode(int deliveryMode) throws JMSException {
		try {
			// No range check happens here; the value goes straight to the provider, and any
			// JMSException it raises for a bad value is converted as above.
			m.setDeliveryMode(deliveryMode);
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public int getDeliveryMode() throws JMSException {
		try {
			return m.getDeliveryMode();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void setPriority(int defaultPriority) throws JMSException {
		try {
			m.setPriority(defaultPriority);
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public int getPriority() throws JMSException {
		try {
			return m.getPriority();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void setTimeToLive(long timeToLive) throws JMSException {
		try {
			m.setTimeToLive(timeToLive);
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public long getTimeToLive() throws JMSException {
		try {
			return m.getTimeToLive();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void setDeliveryDelay(long deliveryDelay) throws JMSException {
		try {
			m.setDeliveryDelay(deliveryDelay);
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public long getDeliveryDelay() throws JMSException {
		try {
			return m.getDeliveryDelay();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public Destination getDestination() throws JMSException {
		try {
			// A new JakartaJmsDestination is built on each call, so two calls return distinct
			// wrapper objects around what the provider returns.
			return new JakartaJmsDestination(m.getDestination());
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void close() throws JMSException {
		try {
			m.close();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void send(Message message) throws JMSException {
		try {
			// The provider needs its own javax message, so JakartaJmsMessage.unwrap converts the
			// jakarta message before the send.
			m.send(JakartaJmsMessage.unwrap(message));
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void send(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
		try {
			m.send(JakartaJmsMessage.unwrap(message), deliveryMode, priority, timeToLive);
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void send(Destination destination, Message message) throws JMSException {
		try {
			// Both arguments are unwrapped before the provider is called, so a failure in either
			// conversion happens before anything is sent.
			m.send(JmsDestination.unwrap(destination), JakartaJmsMessage.unwrap(message));
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void send(Destination destination, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException {
		try {
			m.send(JmsDestination.unwrap(destination), JakartaJmsMessage.unwrap(message), deliveryMode, priority, timeToLive);
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void send(Message message, CompletionListener completionListener) throws JMSException {
		try {
			// The completion listener is converted so the provider can call it back when the
			// asynchronous send ends; the overloads below combine the same conversions with
			// explicit delivery settings.
			m.send(JakartaJmsMessage.unwrap(message), JakartaJmsCompletionListener.unwrap(completionListener));
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void send(Message message, int deliveryMode, int priority, long timeToLive, CompletionListener completionListener) throws JMSException {
		try {
			m.send(JakartaJmsMessage.unwrap(message), deliveryMode, priority, timeToLive, JakartaJmsCompletionListener.unwrap(completionListener));
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void send(Destination destination, Message message, CompletionListener completionListener) throws JMSException {
		try {
			m.send(JmsDestination.unwrap(destination), JakartaJmsMessage.unwrap(message), JakartaJmsCompletionListener.unwrap(completionListener));
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void send(Destination destination, Message message, int deliveryMode, int priority, long timeToLive, CompletionListener completionListener) throws JMSException {
		try {
			m.send(JmsDestination.unwrap(destination), JakartaJmsMessage.unwrap(message), deliveryMode, priority, timeToLive, JakartaJmsCompletionListener.unwrap(completionListener));
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}
	
}
