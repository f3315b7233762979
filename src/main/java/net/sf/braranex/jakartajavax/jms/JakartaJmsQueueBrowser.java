/*
 * Adapts a javax.jms queue browser to the jakarta.jms QueueBrowser interface. Calls go to the
 * wrapped browser, checked JMSExceptions are converted through JmsException.wrap, and the queue
 * and browsed messages are handed back in new jakarta wrappers.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.Message;
import jakarta.jms.Queue;
import jakarta.jms.QueueBrowser;

import java.util.Enumeration;

public class JakartaJmsQueueBrowser implements QueueBrowser {
	
	private final javax.jms.QueueBrowser q;
	
	public JakartaJmsQueueBrowser(javax.jms.QueueBrowser q) {
		this.q = q;
	}

	@Override
	public Queue getQueue() throws JMSException {
		try {
			return new JakartaJmsQueue(q.getQueue());
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public String getMessageSelector() throws JMSException {
		try {
			return q.getMessageSelector();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public Enumeration getEnumeration() throws JMSException {
		try {
			// Each element of the provider's enumeration is wrapped as it is read, so callers get
			// jakarta messages.
			final Enumeration<?> e = q.getEnumeration();
			// The adapter reads the provider's enumeration lazily, converting one element per
			// nextElement call, so it advances in step with the underlying enumeration.
			return new Enumeration<Message>() {
				@Override
				public boolean hasMoreElements() {
					return e.hasMoreElements();
				}

				@Override
				public Message nextElement() {
					// Each element is cast to javax.jms.Message and given to JmsMessage.wrap;
					// anything thrown here is outside the surrounding try and reaches the caller
					// unconverted.
					return JmsMessage.wrap((javax.jms.Message) e.nextElement());
				}
			};
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void close() throws JMSException {
		try {
			q.close();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}
	
}
