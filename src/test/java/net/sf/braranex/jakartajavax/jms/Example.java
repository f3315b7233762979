/*
 * After the broker starts, every JMS call except connection setup goes through the
 * JakartaJmsSession adapter. Received texts come out in the order they were sent, and one receive
 * is made per argument.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.MessageConsumer;
import jakarta.jms.MessageProducer;
import jakarta.jms.Queue;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;

import org.apache.activemq.artemis.core.config.impl.ConfigurationImpl;
import org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ;
import org.apache.activemq.artemis.jms.client.ActiveMQConnectionFactory;

/**
 * Starts an embedded Artemis broker as the javax.jms provider, then, through the jakarta.jms
 * interfaces only, sends each argument as a text message to a queue and prints what it receives.
 */
public class Example {

    public static void main(final String[] args) throws Exception {
        final EmbeddedActiveMQ server = new EmbeddedActiveMQ().setConfiguration(new ConfigurationImpl()
                .setPersistenceEnabled(false).setSecurityEnabled(false).addAcceptorConfiguration("in-vm", "vm://0"));
        server.start();
        // try-with-resources closes the connection before the finally block stops the broker, so
        // the client is shut down before the server.
        try (javax.jms.Connection connection = new ActiveMQConnectionFactory("vm://0").createConnection()) {
            // Without start the consumer gets nothing, and each receive would wait its full 5
            // seconds.
            connection.start();
            final Session session = new JakartaJmsSession(connection.createSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE));
            final Queue queue = session.createQueue("example");
            final MessageProducer producer = session.createProducer(queue);
            final MessageConsumer consumer = session.createConsumer(queue);
            // Every argument is sent before any is received; the consumer already exists, and the
            // queue holds the messages until they are read.
            for (final String arg : args) {
                producer.send(session.createTextMessage(arg));
            }
            for (int i = 0; i < args.length; i++) {
                System.out.println(((TextMessage) consumer.receive(5000)).getText());
            }
        } finally {
            server.stop();
        }
    }
}
