/*
 * Adapts a javax.jms.Session to the jakarta.jms.Session interface by forwarding each call to the
 * wrapped session. Arguments of jakarta types are turned back into javax objects by the unwrap
 * helpers of JmsDestination, JakartaJmsTopic, JakartaJmsQueue and JakartaJmsMessageListener. Each
 * javax object the session returns is wrapped in the matching JakartaJms* class. A checked
 * javax.jms.JMSException thrown by the wrapped session is caught and rethrown as a
 * jakarta.jms.JMSException built by JmsException.wrap. Unchecked exceptions, including the
 * IllegalStateException raised by the unwrap helpers, pass through unchanged.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.BytesMessage;
import jakarta.jms.Destination;
import jakarta.jms.JMSException;
import jakarta.jms.MapMessage;
import jakarta.jms.Message;
import jakarta.jms.MessageConsumer;
import jakarta.jms.MessageListener;
import jakarta.jms.MessageProducer;
import jakarta.jms.ObjectMessage;
import jakarta.jms.Queue;
import jakarta.jms.QueueBrowser;
import jakarta.jms.Session;
import jakarta.jms.StreamMessage;
import jakarta.jms.TemporaryQueue;
import jakarta.jms.TemporaryTopic;
import jakarta.jms.TextMessage;
import jakarta.jms.Topic;
import jakarta.jms.TopicSubscriber;

import java.io.Serializable;

/**
 * Wraps a javax.jms.Session as a jakarta.jms.Session.
 */
@SuppressWarnings("deprecation")
public class JakartaJmsSession implements Session {

    /**
     * The provider session behind every call below; it is assigned only in the constructor.
     */
    private javax.jms.Session session;    

    public JakartaJmsSession(final javax.jms.Session session) {
        this.session = session;
    }

    /**
     * Gives direct access to the wrapped javax session; calls made on it return javax objects and
     * throw javax.jms.JMSException, bypassing every conversion this class does.
     */
    public javax.jms.Session getSession() {
        return session;
    }
    
    @Override
    public BytesMessage createBytesMessage() throws JMSException {
        try {
            // The message is created by the provider's own session, so it belongs to that
            // provider; the subtype is known here, so the wrapper is built directly instead of
            // through JmsMessage.wrap.
            return new JakartaJmsBytesMessage(session.createBytesMessage());
        } catch (final javax.jms.JMSException e) {
            // JmsException.wrap always builds a base jakarta.jms.JMSException, so javax subclasses
            // such as InvalidDestinationException or IllegalStateException reach callers of this
            // class as that base type.
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MapMessage createMapMessage() throws JMSException {
        try {
            return new JakartaJmsMapMessage(session.createMapMessage());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public Message createMessage() throws JMSException {
        try {
            // A generic message from the provider may still be one of the subtypes, so
            // JmsMessage.wrap chooses the wrapper by instanceof; a null from the session is
            // returned as null.
            return JmsMessage.wrap(session.createMessage());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public ObjectMessage createObjectMessage() throws JMSException {
        try {
            return new JakartaJmsObjectMessage(session.createObjectMessage());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public ObjectMessage createObjectMessage(Serializable object) throws JMSException {
        try {
            // The object is handed to the provider unchanged, and any failure it reports while
            // storing it arrives as a plain jakarta JMSException.
            return new JakartaJmsObjectMessage(session.createObjectMessage(object));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public StreamMessage createStreamMessage() throws JMSException {
        try {
            return new JakartaJmsStreamMessage(session.createStreamMessage());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public TextMessage createTextMessage() throws JMSException {
        try {
            return new JakartaJmsTextMessage(session.createTextMessage());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public TextMessage createTextMessage(String text) throws JMSException {
        try {
            return new JakartaJmsTextMessage(session.createTextMessage(text));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public boolean getTransacted() throws JMSException {
        try {
            // Read from the wrapped session on each call, so the answer always matches the
            // provider session's own setting.
            return session.getTransacted();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public int getAcknowledgeMode() throws JMSException {
        try {
            return session.getAcknowledgeMode();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void commit() throws JMSException {
        try {
            // Only a transacted session can commit or roll back; the javax IllegalStateException a
            // non-transacted session raises is a javax JMSException subclass, so it is caught and
            // converted below.
            session.commit();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void rollback() throws JMSException {
        try {
            session.rollback();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void close() throws JMSException {
        try {
            session.close();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void recover() throws JMSException {
        try {
            session.recover();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MessageListener getMessageListener() throws JMSException {
        try {
            // A new listener wrapper is built on each call, so two calls return different objects
            // even when the session holds the same listener.
            return new JakartaJmsMessageListener(session.getMessageListener());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setMessageListener(MessageListener listener) throws JMSException {
        try {
            // The jakarta listener is converted back to a javax one by
            // JakartaJmsMessageListener.unwrap before the session sees it.
            session.setMessageListener(JakartaJmsMessageListener.unwrap(listener));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void run() {
        // No conversion is needed here, because javax Session.run declares no checked exception.
        session.run();
    }

    /**
     * The destination must be null, for a producer without a destination, or one of the wrapper
     * types JmsDestination.unwrap accepts; any other Destination fails with IllegalStateException
     * before the session is called.
     */
    @Override
    public MessageProducer createProducer(final Destination destination) throws JMSException {
        try {
            return new JakartaJmsMessageProducer(session.createProducer(destination == null ? null : JmsDestination.unwrap(destination)));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MessageConsumer createConsumer(final Destination destination) throws JMSException {
        try {
            // JmsDestination.unwrap throws IllegalStateException for null and for any Destination
            // that is not one of its wrapper types; unlike createProducer there is no null
            // shortcut, and that unchecked exception escapes the catch below.
            return new JakartaJmsMessageConsumer(session.createConsumer(JmsDestination.unwrap(destination)));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MessageConsumer createConsumer(final Destination destination, final String messageSelector) throws JMSException {
        try {
            // The selector is passed unchanged; the provider checks its syntax, and a selector it
            // rejects surfaces as a plain jakarta JMSException.
            return new JakartaJmsMessageConsumer(session.createConsumer(JmsDestination.unwrap(destination), messageSelector));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MessageConsumer createConsumer(final Destination destination, final String messageSelector, final boolean noLocal) throws JMSException {
        try {
            return new JakartaJmsMessageConsumer(session.createConsumer(JmsDestination.unwrap(destination), messageSelector, noLocal));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    /**
     * The topic must be a JakartaJmsTopic (a temporary topic wrapper is one); JakartaJmsTopic.unwrap
     * throws IllegalStateException for any other Topic.
     */
    @Override
    public MessageConsumer createSharedConsumer(final Topic topic, final String sharedSubscriptionName) throws JMSException {
        try {
            return new JakartaJmsMessageConsumer(session.createSharedConsumer(JakartaJmsTopic.unwrap(topic), sharedSubscriptionName));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MessageConsumer createSharedConsumer(final Topic topic, final String sharedSubscriptionName, final String messageSelector) throws JMSException {
        try {
            // The subscription name and selector are forwarded unchanged; the topic follows the
            // same unwrap rule as the method above.
            return new JakartaJmsMessageConsumer(session.createSharedConsumer(JakartaJmsTopic.unwrap(topic), sharedSubscriptionName, messageSelector));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public Queue createQueue(final String queueName) throws JMSException {
        try {
            // Each call builds a new JakartaJmsQueue around whatever queue object the provider
            // returns for the name.
            return new JakartaJmsQueue(session.createQueue(queueName));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public Topic createTopic(final String topicName) throws JMSException {
        try {
            // Each call builds a new JakartaJmsTopic, and that class keeps Object's equals, so two
            // wrappers are equal only when they are the same object, even for one topic name.
            return new JakartaJmsTopic(session.createTopic(topicName));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public TopicSubscriber createDurableSubscriber(final Topic topic, final String name) throws JMSException {
        try {
            // The topic follows the same unwrap rule as createSharedConsumer; the result is a
            // TopicSubscriber wrapper rather than a consumer wrapper, so getTopic and getNoLocal
            // stay available on it.
            return new JakartaJmsTopicSubscriber(session.createDurableSubscriber(JakartaJmsTopic.unwrap(topic), name));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public TopicSubscriber createDurableSubscriber(final Topic topic, final String name, final String messageSelector, final boolean noLocal) throws JMSException {
        try {
            return new JakartaJmsTopicSubscriber(session.createDurableSubscriber(JakartaJmsTopic.unwrap(topic), name, messageSelector, noLocal));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MessageConsumer createDurableConsumer(final Topic topic, final String name) throws JMSException {
        try {
            // Same topic rule and name handling as createDurableSubscriber, but the provider's
            // consumer is returned through the generic JakartaJmsMessageConsumer wrapper.
            return new JakartaJmsMessageConsumer(session.createDurableConsumer(JakartaJmsTopic.unwrap(topic), name));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MessageConsumer createDurableConsumer(final Topic topic, final String name, final String messageSelector, final boolean noLocal) throws JMSException {
        try {
            return new JakartaJmsMessageConsumer(session.createDurableConsumer(JakartaJmsTopic.unwrap(topic), name, messageSelector, noLocal));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MessageConsumer createSharedDurableConsumer(final Topic topic, final String name) throws JMSException {
        try {
            // Shared durable consumers take the same topic rule; name and selector are forwarded
            // unchanged.
            return new JakartaJmsMessageConsumer(session.createSharedDurableConsumer(JakartaJmsTopic.unwrap(topic), name));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public MessageConsumer createSharedDurableConsumer(final Topic topic, final String name, final String messageSelector) throws JMSException {
        try {
            return new JakartaJmsMessageConsumer(session.createSharedDurableConsumer(JakartaJmsTopic.unwrap(topic), name, messageSelector));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public QueueBrowser createBrowser(final Queue queue) throws JMSException {
        try {
            return new JakartaJmsQueueBrowser(session.createBrowser(JakartaJmsQueue.unwrap(queue)));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public QueueBrowser createBrowser(final Queue queue, final String messageSelector) throws JMSException {
        try {
            return new JakartaJmsQueueBrowser(session.createBrowser(JakartaJmsQueue.unwrap(queue), messageSelector));
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public TemporaryQueue createTemporaryQueue() throws JMSException {
        try {
            // The result is also a JakartaJmsQueue, so it passes the first instanceof test in
            // JmsDestination.unwrap when it is given back to createConsumer or createProducer.
            return new JakartaJmsTemporaryQueue(session.createTemporaryQueue());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public TemporaryTopic createTemporaryTopic() throws JMSException {
        try {
            // The result extends JakartaJmsTopic and hands it the same topic, so
            // JakartaJmsTopic.unwrap returns the provider's temporary topic when the wrapper is
            // given to the topic-based methods above.
            return new JakartaJmsTemporaryTopic(session.createTemporaryTopic());
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void unsubscribe(final String name) throws JMSException {
        try {
            // The name is forwarded unchanged; a refusal from the provider, for example while the
            // subscription is still in use, surfaces as a jakarta JMSException.
            session.unsubscribe(name);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

}
