package net.sf.braranex.jakartajavax.jms;

import javax.jms.Connection;
import javax.jms.Session;

import org.apache.activemq.artemis.core.config.impl.ConfigurationImpl;
import org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ;
import org.apache.activemq.artemis.jms.client.ActiveMQConnectionFactory;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * The tests' javax.jms provider: an embedded Artemis broker (in-VM acceptor, no persistence, no
 * security), started once for the test run and stopped after it, with a started connection.
 */
public class Broker implements BeforeAllCallback, AutoCloseable {

    static ActiveMQConnectionFactory factory;
    static Connection connection;
    private static EmbeddedActiveMQ server;

    @Override
    public void beforeAll(final ExtensionContext context) {
        // The GLOBAL root store is shared by all test classes, so only the first beforeAll starts
        // the broker. Later calls find the stored Broker.
        context.getRoot().getStore(ExtensionContext.Namespace.GLOBAL).getOrComputeIfAbsent(Broker.class, k -> start());
    }

    /**
     * Sets the static fields. Checked failures become IllegalStateException because the store's
     * factory function cannot throw them.
     */
    private static Broker start() {
        try {
            server = new EmbeddedActiveMQ().setConfiguration(new ConfigurationImpl()
                    .setPersistenceEnabled(false).setSecurityEnabled(false).addAcceptorConfiguration("in-vm", "vm://0"));
            server.start();
            // Connects over the same in-VM URL the acceptor listens on.
            factory = new ActiveMQConnectionFactory("vm://0");
            connection = factory.createConnection();
            // Durable subscriptions in the tests require a client ID on the connection.
            connection.setClientID("tests");
            // Without start, receive calls return null after their timeout.
            connection.start();
            return new Broker();
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new javax session of the shared connection, wrapped as a jakarta one. */
    static JakartaJmsSession session(final boolean transacted, final int acknowledgeMode) throws javax.jms.JMSException {
        // Sessions are never closed here; they end when the connection closes.
        return new JakartaJmsSession(connection.createSession(transacted, acknowledgeMode));
    }

    static JakartaJmsSession session() throws javax.jms.JMSException {
        return session(false, Session.AUTO_ACKNOWLEDGE);
    }

    /** Sends the message through the session to the queue "roundTrip" and returns it as received there. */
    static jakarta.jms.Message roundTrip(final jakarta.jms.Session session, final jakarta.jms.Message message) throws jakarta.jms.JMSException {
        final jakarta.jms.Queue queue = session.createQueue("roundTrip");
        session.createProducer(queue).send(message);
        final jakarta.jms.MessageConsumer consumer = session.createConsumer(queue);
        final jakarta.jms.Message received = consumer.receive(5000);
        // Closing keeps this consumer from taking later messages sent to the shared "roundTrip"
        // queue.
        consumer.close();
        return received;
    }

    @Override
    public void close() throws Exception {
        // The connection closes before the server it talks to stops.
        connection.close();
        server.stop();
    }
}
