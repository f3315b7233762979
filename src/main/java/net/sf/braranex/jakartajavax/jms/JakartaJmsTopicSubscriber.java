/*
 * Adapts a javax.jms.TopicSubscriber to jakarta.jms.TopicSubscriber by forwarding each call to the
 * wrapped subscriber. Received messages pass through JmsMessage.wrap, which chooses the wrapper
 * class from the message's runtime type. The topic and listener are wrapped in new objects on each
 * call, and a jakarta listener is unwrapped before it is set. Checked javax exceptions are
 * rethrown as base jakarta JMSExceptions through JmsException.wrap.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.Message;
import jakarta.jms.MessageListener;
import jakarta.jms.Topic;
import jakarta.jms.TopicSubscriber;

/**
 * Wraps a javax.jms.TopicSubscriber as a jakarta.jms.TopicSubscriber.
 */
@SuppressWarnings("deprecation")
public class JakartaJmsTopicSubscriber implements TopicSubscriber {

    private final javax.jms.TopicSubscriber subscriber;

    public JakartaJmsTopicSubscriber(final javax.jms.TopicSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public String getMessageSelector() throws JMSException {
        try {
            return subscriber.getMessageSelector();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MessageListener getMessageListener() throws JMSException {
        try {
            // A new listener wrapper is built on each call, so repeated calls return different
            // objects.
            return new JakartaJmsMessageListener(subscriber.getMessageListener());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setMessageListener(MessageListener listener) throws JMSException {
        try {
            subscriber.setMessageListener(JakartaJmsMessageListener.unwrap(listener));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public Message receive() throws JMSException {
        try {
            // JmsMessage.wrap maps null to null, so when the provider's blocking receive returns
            // null, for example because the subscriber was closed, the caller gets null too.
            return JmsMessage.wrap(subscriber.receive());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public Message receive(long timeout) throws JMSException {
        try {
            // When the timeout passes with no message the provider returns null, which comes back
            // here unchanged.
            return JmsMessage.wrap(subscriber.receive(timeout));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public Message receiveNoWait() throws JMSException {
        try {
            // Returns null at once when no message is available, without blocking.
            return JmsMessage.wrap(subscriber.receiveNoWait());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void close() throws JMSException {
        try {
            subscriber.close();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public Topic getTopic() throws JMSException {
        try {
            // A fresh JakartaJmsTopic on each call; it can be given back to the session's topic
            // methods, since JakartaJmsTopic.unwrap returns this same provider topic.
            return new JakartaJmsTopic(subscriber.getTopic());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public boolean getNoLocal() throws JMSException {
        try {
            return subscriber.getNoLocal();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

}
