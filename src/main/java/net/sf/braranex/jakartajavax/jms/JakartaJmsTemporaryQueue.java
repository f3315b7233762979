/*
 * Adapts a javax.jms.TemporaryQueue to jakarta.jms.TemporaryQueue while staying a JakartaJmsQueue,
 * so it can be used wherever a queue wrapper is expected. getQueueName and delete forward to the
 * wrapped queue and convert javax exceptions through JmsException.wrap.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.TemporaryQueue;

/**
 * Wraps a javax.jms.TemporaryQueue as a jakarta.jms.TemporaryQueue.
 */
@SuppressWarnings("deprecation")
public class JakartaJmsTemporaryQueue extends JakartaJmsQueue implements TemporaryQueue {

    /**
     * The same temporary queue is handed to the superclass, so JakartaJmsQueue.unwrap returns it.
     */
    private final javax.jms.TemporaryQueue queue;

    public JakartaJmsTemporaryQueue(final javax.jms.TemporaryQueue queue) {
        // The superclass and the typed field receive the same object, so both views act on one
        // provider queue.
        super(queue);
        this.queue = queue;
    }

    @Override
    public String getQueueName() throws JMSException {
        try {
            return queue.getQueueName();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void delete() throws JMSException {
        try {
            // After delete the wrapper still holds its reference; later calls on it go to the
            // provider, which decides how a deleted queue responds.
            queue.delete();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

}
