/*
 * Adapts a javax.jms object message to the jakarta.jms ObjectMessage interface, leaving common
 * message behavior to the superclass and forwarding object access to the delegate.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.ObjectMessage;

import java.io.Serializable;

public class JakartaJmsObjectMessage extends JakartaJmsMessage implements ObjectMessage {
	
	/**
	 * Kept with the narrower ObjectMessage type so setObject and getObject can call the delegate
	 * without a cast.
	 */
	private final javax.jms.ObjectMessage m;
	
	public JakartaJmsObjectMessage(javax.jms.ObjectMessage m) {
		super(m);
		this.m = m;
	}

	@Override
	public void setObject(Serializable object) throws JMSException {
		try {
			m.setObject(object);
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public Serializable getObject() throws JMSException {
		try {
			return m.getObject();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}
	
}
