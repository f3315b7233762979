/*
 * Adapts a javax.jms queue to the jakarta.jms Queue interface and lets other adapters recover the
 * javax queue through unwrap.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.Queue;

public class JakartaJmsQueue implements Queue {
	
	private final javax.jms.Queue q;
	
	public JakartaJmsQueue(javax.jms.Queue q) {
		this.q = q;
	}
	
	@Override
	public String getQueueName() throws JMSException {
		try {
			return q.getQueueName();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}
	
	/**
	 * Only instances of this class can be unwrapped; any other Queue implementation, and null too,
	 * fails the instanceof test and raises IllegalStateException.
	 */
	public static javax.jms.Queue unwrap(Queue destination) {
		if (destination instanceof JakartaJmsQueue) {
			return ((JakartaJmsQueue) destination).q;
		} else {
			throw new IllegalStateException();
		}		
	}
	
}
