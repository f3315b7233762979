package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.TemporaryTopic;

/**
 * Wraps a javax.jms.TemporaryTopic as a jakarta.jms.TemporaryTopic.
 */
@SuppressWarnings("deprecation")
public class JakartaJmsTemporaryTopic implements TemporaryTopic {

    /**
     * The temporary topic is kept only here; JakartaJmsTopic.unwrap does not accept this class.
     */
    private final javax.jms.TemporaryTopic topic;

    public JakartaJmsTemporaryTopic(final javax.jms.TemporaryTopic topic) {
        this.topic = topic;
    }

    @Override
    public String getTopicName() throws JMSException {
        try {
            return topic.getTopicName();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    /**
     * Deletion is delegated entirely; later use of this wrapper depends on how the delegate
     * behaves.
     */
    @Override
    public void delete() throws JMSException {
        try {
            topic.delete();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

}
