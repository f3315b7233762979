/*
 * Adapts a javax.jms server session pool to the jakarta.jms interface, handing out each pooled
 * session in a new JakartaJmsServerSession and letting other adapters recover the javax pool
 * through unwrap.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.ServerSession;
import jakarta.jms.ServerSessionPool;

public class JakartaJmsServerSessionPool implements ServerSessionPool {
	
	private javax.jms.ServerSessionPool p;

	public JakartaJmsServerSessionPool(javax.jms.ServerSessionPool p) {
		this.p = p;
	}

	@Override
	public ServerSession getServerSession() throws JMSException {
		try {
			return new JakartaJmsServerSession(p.getServerSession());
		} catch (javax.jms.JMSException e) {
			throw JmsException.wrap(e);
		}		
	}
	
	/**
	 * Only pools built by this class can be unwrapped; any other implementation, or null, fails
	 * the instanceof test and raises IllegalStateException.
	 */
	public static javax.jms.ServerSessionPool unwrap(ServerSessionPool pool) {
		if (pool instanceof JakartaJmsServerSessionPool) {
			return ((JakartaJmsServerSessionPool) pool).p;
		} else {
			throw new IllegalStateException();
		}		
	}
	
}
