/*
 * Tests the adapters beyond plain sessions and messages, against the javax.jms provider that the
 * Broker extension starts: the chained simplified producer, errors and exception listeners
 * crossing in both directions, the static unwrap methods, and server session pools. Sessions
 * mostly come from Broker's shared, started connection, and each test uses its own queue names so
 * it only reads back what it sent itself.
 */
package net.sf.braranex.jakartajavax.jms;

import static org.junit.jupiter.api.Assertions.*;

import jakarta.jms.Destination;
import jakarta.jms.JMSException;
import jakarta.jms.JMSProducer;
import jakarta.jms.Message;
import jakarta.jms.MessageConsumer;
import jakarta.jms.Queue;
import jakarta.jms.ServerSession;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.function.Executable;

@ExtendWith(Broker.class)
class AdaptersTest {

    @Test
    void simplifiedProducerSendsEachBodyWithItsSettings() throws Exception {
        // The consumer sits on the shared connection while sending uses a separate JMSContext;
        // closing that context at the end of the try leaves the sent messages queued.
        final Session session = Broker.session();
        final MessageConsumer consumer = session.createConsumer(session.createQueue("simplified"));
        try (javax.jms.JMSContext context = Broker.factory.createContext()) {
            final JakartaJmsProducer producer = new JakartaJmsProducer(context.createProducer());
            final Queue queue = new JakartaJmsQueue(context.createQueue("simplified"));
            // assertSame checks that every setter and send returns the producer itself, so the
            // whole chain works; settings made before the first send apply to all five sends.
            assertSame(producer, producer.setProperty("boolean", true).setProperty("byte", (byte) 1).setProperty("short", (short) 2)
                    .setProperty("int", 3).setProperty("long", 4L).setProperty("float", 5.5f).setProperty("double", 6.5)
                    .setProperty("string", "s").setProperty("object", 7).setJMSCorrelationID("correlation").setJMSType("type")
                    .setJMSReplyTo(new JakartaJmsQueue(context.createQueue("replies"))).setDeliveryMode(javax.jms.DeliveryMode.NON_PERSISTENT)
                    .setPriority(3).setTimeToLive(60000).setDisableMessageTimestamp(false).setDisableMessageID(false).setDeliveryDelay(0)
                    .send(queue, "string").send(queue, Map.<String, Object>of("key", "value")).send(queue, new byte[] {1, 2})
                    .send(queue, 42L).send(queue, new JakartaJmsTextMessage(context.createTextMessage("message"))));
        }
        // The five messages arrive in send order, so the first carries the string body and is the
        // one checked for every property and header.
        final Message first = consumer.receive(5000);
        assertEquals("string", first.getBody(String.class));
        assertEquals(List.of(true, (byte) 1, (short) 2, 3, 4L, 5.5f, 6.5, "s", 7), List.of(first.getBooleanProperty("boolean"),
                first.getByteProperty("byte"), first.getShortProperty("short"), first.getIntProperty("int"), first.getLongProperty("long"),
                first.getFloatProperty("float"), first.getDoubleProperty("double"), first.getStringProperty("string"), first.getObjectProperty("object")));
        assertEquals("correlation", first.getJMSCorrelationID());
        assertEquals("type", first.getJMSType());
        // JMSReplyTo comes back as a jakarta destination; unwrapping it gives the provider queue,
        // whose name can be compared.
        assertEquals("replies", ((javax.jms.Queue) JmsDestination.unwrap(first.getJMSReplyTo())).getQueueName());
        assertEquals(javax.jms.DeliveryMode.NON_PERSISTENT, first.getJMSDeliveryMode());
        assertEquals(3, first.getJMSPriority());
        // A time to live of 60000 puts the expiration exactly 60000 ms after the send timestamp.
        assertEquals(first.getJMSTimestamp() + 60000, first.getJMSExpiration());
        assertEquals(Map.of("key", "value"), consumer.receive(5000).getBody(Map.class));
        assertArrayEquals(new byte[] {1, 2}, consumer.receive(5000).getBody(byte[].class));
        // A Long sent alone becomes a serializable object body, and getBody returns it as a Long.
        assertEquals(42L, consumer.receive(5000).getBody(Long.class));
        // A whole message passed to send keeps its own body instead of taking one from the
        // producer.
        assertEquals("message", ((TextMessage) consumer.receive(5000)).getText());
    }

    @Test
    void errorsCrossTheAdapterWithMessageAndCode() throws Exception {
        final JakartaJmsSession session = Broker.session();
        // Committing a session that is not transacted fails in the provider; calling it on the raw
        // javax session captures the exception the adapter has to mirror.
        final javax.jms.JMSException fromProvider = assertThrows(javax.jms.JMSException.class, () -> session.getSession().commit());
        // The same call through the adapter must throw a jakarta JMSException with the same
        // message and error code.
        final JMSException thrown = assertThrows(JMSException.class, session::commit);
        assertEquals(fromProvider.getMessage(), thrown.getMessage());
        assertEquals(fromProvider.getErrorCode(), thrown.getErrorCode());
        assertEquals("E41", JmsException.wrap(new javax.jms.JMSException("coded", "E41")).getErrorCode());

        final AtomicReference<javax.jms.JMSException> heard = new AtomicReference<>();
        final JMSException jakartaException = new JMSException("failed", "E42");
        // In the other direction, a jakarta exception passed to the adapted javax listener arrives
        // as a javax exception with the same message and code, and the jakarta one as its linked
        // exception.
        new JakartaJmsExceptionListener(heard::set).onException(jakartaException);
        assertEquals("failed", heard.get().getMessage());
        assertEquals("E42", heard.get().getErrorCode());
        assertSame(jakartaException, heard.get().getLinkedException());
    }

    @Test
    void unwrapGivesBackWhatWasWrappedAndRefusesTheRest() throws Exception {
        final JakartaJmsSession session = Broker.session();
        final javax.jms.Session javaxSession = session.getSession();
        final javax.jms.Queue javaxQueue = javaxSession.createQueue("unwrapped");
        final javax.jms.Topic javaxTopic = javaxSession.createTopic("unwrapped");
        // Each unwrap must give back the exact object that was wrapped, not an equal one, hence
        // assertSame.
        assertSame(javaxQueue, JmsDestination.unwrap(new JakartaJmsQueue(javaxQueue)));
        assertSame(javaxTopic, JmsDestination.unwrap(new JakartaJmsTopic(javaxTopic)));
        // JmsDestination.unwrap accepts the queue, topic and generic destination wrappers alike.
        assertSame(javaxQueue, JmsDestination.unwrap(new JakartaJmsDestination(javaxQueue)));
        assertSame(javaxTopic, JakartaJmsTopic.unwrap(new JakartaJmsTopic(javaxTopic)));
        final javax.jms.TextMessage javaxMessage = javaxSession.createTextMessage("again");
        assertSame(javaxMessage, JmsMessage.unwrap(JmsMessage.wrap(javaxMessage)));
        final javax.jms.MessageListener listener = message -> { };
        assertSame(listener, JakartaJmsMessageListener.unwrap(new JakartaJmsMessageListener(listener)));
        final javax.jms.ExceptionListener exceptionListener = exception -> { };
        assertSame(exceptionListener, JakartaJmsExceptionListener.unwrap(new JakartaJmsExceptionListener(exceptionListener)));

        final Queue queue = new JakartaJmsQueue(javaxQueue);
        session.createProducer(queue).send(session.createTextMessage("first"));
        final MessageConsumer consumer = session.createConsumer(queue);
        // A destination read from a received message must work again for sending, so the adapter
        // has to return a wrapper that the session can unwrap.
        final Destination readBack = consumer.receive(5000).getJMSDestination();
        session.createProducer(readBack).send(session.createTextMessage("again"));
        assertEquals("again", ((TextMessage) consumer.receive(5000)).getText());

        // A lambda makes a jakarta Queue that no adapter created; unwrap must refuse it rather
        // than pass it to the provider.
        final Queue foreignQueue = () -> "foreign";
        // Foreign objects and null alike must make each listed unwrap throw IllegalStateException.
        for (final Executable refused : List.<Executable>of(() -> JmsDestination.unwrap(foreignQueue), () -> JmsDestination.unwrap(null),
                () -> JakartaJmsQueue.unwrap(foreignQueue), () -> JakartaJmsTopic.unwrap(null), () -> JakartaJmsDestination.unwrap(null),
                () -> JmsMessage.unwrap(null), () -> JakartaJmsMessageListener.unwrap(message -> { }), () -> JakartaJmsExceptionListener.unwrap(null),
                () -> JakartaJmsCompletionListener.unwrap(null), () -> JakartaJmsServerSessionPool.unwrap(() -> null))) {
            assertThrows(IllegalStateException.class, refused);
        }
    }

    @Test
    void serverSessionPoolHandsOutJakartaSessions() throws Exception {
        // A bare javax session is made so the test can check that the pool's jakarta session wraps
        // this very session.
        final javax.jms.Session javaxSession = Broker.connection.createSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);
        final AtomicBoolean started = new AtomicBoolean();
        // start records its call in started, so the test can see whether the adapter forwarded it.
        final javax.jms.ServerSession javaxServerSession = new javax.jms.ServerSession() {
            @Override
            public javax.jms.Session getSession() {
                return javaxSession;
            }

            @Override
            public void start() {
                started.set(true);
            }
        };
        // The pool returns the same server session on every call.
        final javax.jms.ServerSessionPool javaxPool = () -> javaxServerSession;
        final JakartaJmsServerSessionPool pool = new JakartaJmsServerSessionPool(javaxPool);
        final ServerSession serverSession = pool.getServerSession();
        final Session session = serverSession.getSession();
        // The jakarta session handed out must wrap the exact javax session of the pooled server
        // session.
        assertSame(javaxSession, ((JakartaJmsSession) session).getSession());
        final Queue queue = session.createQueue("pooled");
        session.createProducer(queue).send(session.createTextMessage("pooled"));
        assertEquals("pooled", ((TextMessage) session.createConsumer(queue).receive(5000)).getText());
        // start on the jakarta server session must reach the javax one.
        serverSession.start();
        assertTrue(started.get());
        assertSame(javaxPool, JakartaJmsServerSessionPool.unwrap(pool));
    }
}
