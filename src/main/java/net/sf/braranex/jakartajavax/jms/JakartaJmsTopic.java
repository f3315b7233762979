package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.Topic;

/**
 * Wraps a javax.jms.Topic as a jakarta.jms.Topic.
 */
@SuppressWarnings("deprecation")
public class JakartaJmsTopic implements Topic {

    /**
     * The delegate is final; unwrap hands this same instance back to javax calls.
     */
    private final javax.jms.Topic topic;

    public JakartaJmsTopic(final javax.jms.Topic topic) {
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
     * Unwraps a jakarta.jms.Topic and returns its underlying javax.jms.Topic.
     * @throws IllegalStateException if {@code destination} is not a {@link JakartaJmsTopic}.
     */
    public static javax.jms.Topic unwrap(final Topic destination) {
        // Only this exact wrapper type is accepted; a null destination fails the instanceof check
        // and so throws as well.
        if (destination instanceof JakartaJmsTopic) {
            return ((JakartaJmsTopic) destination).topic;
        }
        throw new IllegalStateException();
    }

}
