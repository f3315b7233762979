/*
 * Adapts a javax.jms.TemporaryTopic to jakarta.jms.TemporaryTopic while staying a JakartaJmsTopic,
 * so the session's topic methods accept it. getTopicName and delete forward to the wrapped topic
 * and convert javax exceptions through JmsException.wrap.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.TemporaryTopic;

/**
 * Wraps a javax.jms.TemporaryTopic as a jakarta.jms.TemporaryTopic.
 */
@SuppressWarnings("deprecation")
public class JakartaJmsTemporaryTopic extends JakartaJmsTopic implements TemporaryTopic {

    /**
     * The same temporary topic is handed to the superclass, so JakartaJmsTopic.unwrap returns it.
     */
    private final javax.jms.TemporaryTopic topic;

    public JakartaJmsTemporaryTopic(final javax.jms.TemporaryTopic topic) {
        // The superclass keeps this same object, so JakartaJmsTopic.unwrap and the typed field
        // below both reach one provider topic.
        super(topic);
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

    @Override
    public void delete() throws JMSException {
        try {
            // After delete the wrapper still holds its reference; later calls on it go to the
            // provider, which decides how a deleted topic responds.
            topic.delete();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

}
