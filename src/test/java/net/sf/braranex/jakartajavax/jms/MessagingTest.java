/*
 * Runs the adapters through complete messaging scenarios on the embedded broker: selectors,
 * producers without a destination, asynchronous sends, message listeners, every kind of topic
 * subscription, transactions and client acknowledgement, temporary destinations and queue
 * browsing. Messages are sent and received through jakarta.jms types from JakartaJmsSession. Raw
 * javax objects appear only to build listeners and extra connections and to observe what the
 * adapters pass through. Timed receives use 5000 ms where a message is expected and 200 ms where
 * none should arrive, which keeps those waits short.
 */
package net.sf.braranex.jakartajavax.jms;

import static org.junit.jupiter.api.Assertions.*;

import jakarta.jms.DeliveryMode;
import jakarta.jms.JMSException;
import jakarta.jms.Message;
import jakarta.jms.MessageConsumer;
import jakarta.jms.MessageProducer;
import jakarta.jms.Queue;
import jakarta.jms.QueueBrowser;
import jakarta.jms.Session;
import jakarta.jms.TemporaryQueue;
import jakarta.jms.TemporaryTopic;
import jakarta.jms.TextMessage;
import jakarta.jms.Topic;
import jakarta.jms.TopicSubscriber;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(Broker.class)
class MessagingTest {

    /**
     * The cast to the jakarta text type also checks that the received message was wrapped as a
     * text message.
     */
    private static String text(final Message message) throws JMSException {
        return ((TextMessage) message).getText();
    }

    /**
     * The property "kind" repeats the text so selectors can pick messages by it.
     */
    private static TextMessage tagged(final Session session, final String text) throws JMSException {
        final TextMessage message = session.createTextMessage(text);
        message.setStringProperty("kind", text);
        return message;
    }

    @Test
    void pointToPointWithSelector() throws Exception {
        final Session session = Broker.session();
        final Queue queue = session.createQueue("pointToPoint");
        final MessageProducer producer = session.createProducer(queue);
        // The selector hides "skipped" only from this consumer; the message stays on the queue for
        // a later consumer without a selector.
        final MessageConsumer selected = session.createConsumer(queue, "kind <> 'skipped'");
        producer.send(tagged(session, "skipped"));
        producer.send(tagged(session, "first"));
        producer.send(tagged(session, "second"), DeliveryMode.NON_PERSISTENT, 2, 60000);
        // receive without a timeout blocks until a message arrives; this is only reasonable
        // because "first" is already queued.
        assertEquals("first", text(selected.receive()));
        final Message second = selected.receive(5000);
        assertEquals("second", text(second));
        assertEquals(DeliveryMode.NON_PERSISTENT, second.getJMSDeliveryMode());
        assertEquals(2, second.getJMSPriority());
        // A time to live of 60000 puts the expiration exactly 60000 ms after the timestamp.
        assertEquals(second.getJMSTimestamp() + 60000, second.getJMSExpiration());
        selected.close();
        // A closed consumer must refuse further receives, and the provider's error comes out as a
        // jakarta JMSException.
        assertThrows(JMSException.class, selected::receiveNoWait);
        final MessageConsumer all = session.createConsumer(queue);
        assertEquals("skipped", text(all.receive(5000)));
        // Nothing else is queued, so the no-wait receive returns null at once.
        assertNull(all.receiveNoWait());
    }

    @Test
    void producerWithoutDestinationSendsToEachGivenOne() throws Exception {
        final Session session = Broker.session();
        final Queue a = session.createQueue("destinationA");
        final Queue b = session.createQueue("destinationB");
        // A null destination makes a producer with no destination of its own, so every send must
        // name one.
        final MessageProducer producer = session.createProducer(null);
        producer.send(a, session.createTextMessage("to a"));
        producer.send(b, session.createTextMessage("to b"), DeliveryMode.NON_PERSISTENT, 3, 60000);
        assertEquals("to a", text(session.createConsumer(a).receive(5000)));
        final Message toB = session.createConsumer(b).receive(5000);
        assertEquals("to b", text(toB));
        assertEquals(DeliveryMode.NON_PERSISTENT, toB.getJMSDeliveryMode());
        assertEquals(3, toB.getJMSPriority());
        assertEquals(toB.getJMSTimestamp() + 60000, toB.getJMSExpiration());
    }

    @Test
    void completionListenerIsToldOfTheSentMessage() throws Exception {
        final Session session = Broker.session();
        final Queue queue = session.createQueue("completion");
        final CompletableFuture<javax.jms.Message> completed = new CompletableFuture<>();
        final TextMessage sent = session.createTextMessage("completed");
        // The jakarta producer is given the adapter around a javax listener, and the future
        // records what that listener is called with.
        session.createProducer(queue).send(sent, new JakartaJmsCompletionListener(new javax.jms.CompletionListener() {
            @Override
            public void onCompletion(final javax.jms.Message message) {
                completed.complete(message);
            }

            @Override
            public void onException(final javax.jms.Message message, final Exception exception) {
                completed.completeExceptionally(exception);
            }
        }));
        // The listener must get the very javax message wrapped by sent, which shows that the
        // adapter unwraps it.
        assertSame(JmsMessage.unwrap(sent), completed.get(5, TimeUnit.SECONDS));
        assertEquals("completed", text(session.createConsumer(queue).receive(5000)));
    }

    @Test
    void listenerIsCalledForEachMessage() throws Exception {
        final Session session = Broker.session();
        final Queue queue = session.createQueue("listened");
        final BlockingQueue<javax.jms.Message> heard = new LinkedBlockingQueue<>();
        // heard::add serves as a javax MessageListener, so the queue collects javax messages,
        // hence the javax casts below.
        session.createConsumer(queue).setMessageListener(new JakartaJmsMessageListener(heard::add));
        // The producer belongs to a second session, since a session with a message listener is
        // given over to its delivery thread.
        final MessageProducer producer = Broker.session().createProducer(queue);
        producer.send(session.createTextMessage("one"));
        producer.send(session.createTextMessage("two"));
        assertEquals("one", ((javax.jms.TextMessage) heard.poll(5, TimeUnit.SECONDS)).getText());
        assertEquals("two", ((javax.jms.TextMessage) heard.poll(5, TimeUnit.SECONDS)).getText());
    }

    @Test
    void subscribersOfATopicReceiveWhatIsPublished() throws Exception {
        final Session session = Broker.session();
        final Topic topic = session.createTopic("news");
        // The durable subscriber takes only kind = 'kept', and with noLocal true it ignores
        // messages published on its own connection; durable subscriptions rely on the client ID
        // that Broker gives the shared connection.
        final TopicSubscriber subscriber = session.createDurableSubscriber(topic, "subscriber", "kind = 'kept'", true);
        // These three consumers have no selector, so each gets both published messages, with
        // "dropped" first.
        final List<MessageConsumer> consumers = List.of(session.createDurableConsumer(topic, "durable"),
                session.createSharedConsumer(topic, "shared"), session.createSharedDurableConsumer(topic, "sharedDurable"));
        assertEquals("news", subscriber.getTopic().getTopicName());
        // Publishing from a separate connection keeps noLocal from filtering out these two
        // messages.
        try (javax.jms.Connection other = Broker.factory.createConnection()) {
            final Session publisher = new JakartaJmsSession(other.createSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE));
            publisher.createProducer(topic).send(tagged(publisher, "dropped"));
            publisher.createProducer(topic).send(tagged(publisher, "kept"));
        }
        assertEquals("kept", text(subscriber.receive(5000)));
        // Each consumer is closed after its first message, leaving "kept" unread.
        for (final MessageConsumer consumer : consumers) {
            assertEquals("dropped", text(consumer.receive(5000)));
            consumer.close();
        }
        // This one is sent on the subscriber's own connection, so noLocal keeps it away even
        // though it matches the selector.
        session.createProducer(topic).send(tagged(session, "kept"));
        assertNull(subscriber.receive(200));
        // A durable subscription can be removed only after its subscriber is closed; the second
        // unsubscribe fails because the name no longer exists.
        subscriber.close();
        session.unsubscribe("subscriber");
        assertThrows(JMSException.class, () -> session.unsubscribe("subscriber"));
    }

    @Test
    void transactionsAndAcknowledgement() throws Exception {
        final Session transacted = Broker.session(true, javax.jms.Session.SESSION_TRANSACTED);
        final Session plain = Broker.session();
        assertTrue(transacted.getTransacted());
        final Queue queue = plain.createQueue("transactions");
        final MessageConsumer plainConsumer = plain.createConsumer(queue);
        final MessageProducer transactedProducer = transacted.createProducer(queue);
        transactedProducer.send(transacted.createTextMessage("committed"));
        // A transacted send stays invisible to other sessions until commit.
        assertNull(plainConsumer.receive(200));
        transacted.commit();
        assertEquals("committed", text(plainConsumer.receive(5000)));
        transactedProducer.send(transacted.createTextMessage("rolled back"));
        // Rollback discards the uncommitted send, so nothing arrives.
        transacted.rollback();
        assertNull(plainConsumer.receive(200));
        // Closed so that the transacted consumer below is the only one that can take the next
        // message.
        plainConsumer.close();

        plain.createProducer(queue).send(plain.createTextMessage("returned"));
        final MessageConsumer transactedConsumer = transacted.createConsumer(queue);
        assertEquals("returned", text(transactedConsumer.receive(5000)));
        // Rolling back a transacted receive puts the message back, so it is delivered again; the
        // commit then consumes it.
        transacted.rollback();
        assertEquals("returned", text(transactedConsumer.receive(5000)));
        transacted.commit();
        transactedConsumer.close();

        // In client acknowledge mode, received messages stay unacknowledged until acknowledge is
        // called.
        final Session acknowledging = Broker.session(false, javax.jms.Session.CLIENT_ACKNOWLEDGE);
        assertEquals(javax.jms.Session.CLIENT_ACKNOWLEDGE, acknowledging.getAcknowledgeMode());
        plain.createProducer(queue).send(plain.createTextMessage("acknowledged"));
        final MessageConsumer acknowledgingConsumer = acknowledging.createConsumer(queue);
        assertFalse(acknowledgingConsumer.receive(5000).getJMSRedelivered());
        // recover redelivers every unacknowledged message, now flagged as redelivered.
        acknowledging.recover();
        final Message redelivered = acknowledgingConsumer.receive(5000);
        assertTrue(redelivered.getJMSRedelivered());
        // Acknowledging consumes the message, so the second recover has nothing to redeliver.
        redelivered.acknowledge();
        acknowledging.recover();
        assertNull(acknowledgingConsumer.receive(200));
    }

    @Test
    void requestAndReplyOverATemporaryQueue() throws Exception {
        final Session session = Broker.session();
        final Queue requests = session.createQueue("requests");
        // The reply consumer is set up on the temporary queue before the request goes out.
        final TemporaryQueue replies = session.createTemporaryQueue();
        final MessageConsumer replyConsumer = session.createConsumer(replies);
        final TextMessage request = session.createTextMessage("ping");
        request.setJMSReplyTo(replies);
        session.createProducer(requests).send(request);
        final Message received = session.createConsumer(requests).receive(5000);
        // The reply-to read back from the request must work as a jakarta destination for the reply
        // to reach the temporary queue.
        session.createProducer(received.getJMSReplyTo()).send(session.createTextMessage("pong"));
        assertEquals("pong", text(replyConsumer.receive(5000)));
        replyConsumer.close();
        // The consumer is closed before the temporary queue is deleted; after deletion, new
        // consumers on it are refused.
        replies.delete();
        assertThrows(JMSException.class, () -> session.createConsumer(replies));

        final TemporaryTopic topic = session.createTemporaryTopic();
        // The consumer exists before publishing, since a non-durable topic consumer gets only
        // messages sent while it exists.
        final MessageConsumer topicConsumer = session.createConsumer(topic);
        session.createProducer(topic).send(session.createTextMessage("temporary"));
        assertEquals("temporary", text(topicConsumer.receive(5000)));
    }

    @Test
    void browsingYieldsJakartaMessagesAndLeavesThemQueued() throws Exception {
        final Session session = Broker.session();
        final Queue queue = session.createQueue("browsed");
        final MessageProducer producer = session.createProducer(queue);
        producer.send(session.createTextMessage("plain"));
        producer.send(tagged(session, "chosen"));
        // Collections.list drains the browser's enumeration, whose elements are jakarta messages
        // in queue order.
        final List<?> all = Collections.list(session.createBrowser(queue).getEnumeration());
        assertEquals(2, all.size());
        assertEquals("plain", ((TextMessage) all.get(0)).getText());
        assertEquals("chosen", ((TextMessage) all.get(1)).getText());
        // A browser with a selector shows only matching messages, and it reports its selector and
        // queue back.
        final QueueBrowser selecting = session.createBrowser(queue, "kind = 'chosen'");
        final List<?> chosen = Collections.list(selecting.getEnumeration());
        assertEquals(1, chosen.size());
        assertEquals("chosen", ((TextMessage) chosen.get(0)).getText());
        assertEquals("kind = 'chosen'", selecting.getMessageSelector());
        assertEquals("browsed", selecting.getQueue().getQueueName());
        selecting.close();
        // Browsing removed nothing: a consumer still gets both messages, in order.
        final MessageConsumer consumer = session.createConsumer(queue);
        assertEquals("plain", text(consumer.receive(5000)));
        assertEquals("chosen", text(consumer.receive(5000)));
    }
}
