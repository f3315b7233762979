/*
 * Adapts a javax.jms server session to the jakarta.jms ServerSession interface, forwarding start
 * and converting checked JMSExceptions through JmsException.wrap.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.ServerSession;
import jakarta.jms.Session;

public class JakartaJmsServerSession implements ServerSession {
	
	private final javax.jms.ServerSession session;
	
	public JakartaJmsServerSession(javax.jms.ServerSession session) {
		this.session = session;
	}

	@Override
	public Session getSession() throws JMSException {
		try {
			// Each call builds a new JakartaJmsSession around the session the provider returns.
			return new JakartaJmsSession(session.getSession());
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}

	@Override
	public void start() throws JMSException {
		try {
			session.start();
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}
	}
	
}
