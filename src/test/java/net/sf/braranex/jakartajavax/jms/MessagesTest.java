/*
 * Checks that each jakarta message type from the adapted session survives a trip through the
 * embedded broker. The body written on the sending side is read back through the same wrapper
 * type, and headers and properties set before sending appear on the received message. Most tests
 * go through Broker.roundTrip on the queue "roundTrip", which closes its consumer after each
 * receive so the next trip gets a fresh one. headersAndPropertiesArrive sends to its own queue so
 * it can set the producer's priority and time to live.
 */
package net.sf.braranex.jakartajavax.jms;

import static net.sf.braranex.jakartajavax.jms.Broker.roundTrip;
import static org.junit.jupiter.api.Assertions.*;

import jakarta.jms.BytesMessage;
import jakarta.jms.JMSException;
import jakarta.jms.MapMessage;
import jakarta.jms.Message;
import jakarta.jms.ObjectMessage;
import jakarta.jms.Session;
import jakarta.jms.StreamMessage;
import jakarta.jms.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(Broker.class)
class MessagesTest {

    @Test
    void eachCreatedMessageComesBackAsItsOwnJakartaType() throws Exception {
        final Session session = Broker.session();
        for (final Message sent : List.of(session.createMessage(), session.createTextMessage(), session.createBytesMessage(),
                session.createMapMessage(), session.createObjectMessage(), session.createStreamMessage())) {
            // Equal classes show that receiving wraps each javax message in the same adapter class
            // the session made for that kind, so a text message comes back as the text wrapper and
            // not the plain message one.
            assertEquals(sent.getClass(), roundTrip(session, sent).getClass());
        }
    }

    @Test
    void bytesBodyIsReadBackInOrder() throws Exception {
        final Session session = Broker.session();
        final BytesMessage sent = session.createBytesMessage();
        sent.writeBoolean(true);
        sent.writeByte((byte) -2);
        sent.writeShort((short) -3);
        sent.writeChar('c');
        sent.writeInt(4);
        sent.writeLong(5L);
        sent.writeFloat(6.5f);
        sent.writeDouble(7.5);
        sent.writeUTF("utf");
        sent.writeBytes(new byte[] {1, 2, 3}, 1, 2);
        sent.writeObject(8);
        final BytesMessage received = (BytesMessage) roundTrip(session, sent);
        // 41 = 1 boolean + 1 byte + 2 short + 2 char + 4 int + 8 long + 4 float + 8 double + 5 for
        // "utf" (2-byte length plus 3 bytes) + 2 sliced bytes + 4 for the Integer given to
        // writeObject.
        assertEquals(41, received.getBodyLength());
        assertTrue(received.readBoolean());
        // -2 read unsigned is 256 - 2 = 254, and the short -3 is 65536 - 3 = 65533; the position
        // moves just as readByte and readShort would move it.
        assertEquals(254, received.readUnsignedByte());
        assertEquals(65533, received.readUnsignedShort());
        assertEquals('c', received.readChar());
        assertEquals(4, received.readInt());
        assertEquals(5L, received.readLong());
        assertEquals(6.5f, received.readFloat());
        assertEquals(7.5, received.readDouble());
        assertEquals("utf", received.readUTF());
        final byte[] bytes = new byte[4];
        // The slice stored {2, 3}; reading at most 2 bytes into a 4-byte array fills only its
        // first two slots.
        assertEquals(2, received.readBytes(bytes, 2));
        assertArrayEquals(new byte[] {2, 3, 0, 0}, bytes);
        // writeObject(8) stored a four-byte int, so readInt gets it back.
        assertEquals(8, received.readInt());
        // The body is now used up, so reading a byte fails, while readBytes instead reports the
        // end with -1.
        assertThrows(JMSException.class, received::readByte);
        assertEquals(-1, received.readBytes(bytes));
        // After reset reading starts over at the first value, and signed reads of the same bytes
        // give -2 and -3.
        received.reset();
        assertTrue(received.readBoolean());
        assertEquals(-2, received.readByte());
        assertEquals(-3, received.readShort());
    }

    @Test
    void textBodyCrossesSendAndReceive() throws Exception {
        final Session session = Broker.session();
        final TextMessage sent = session.createTextMessage();
        // Both ways of setting a text body are checked: setText on an empty message, and the
        // createTextMessage(String) shortcut.
        sent.setText("set");
        assertEquals("set", ((TextMessage) roundTrip(session, sent)).getText());
        assertEquals("created", ((TextMessage) roundTrip(session, session.createTextMessage("created"))).getText());
    }

    @Test
    void mapBodyKeepsNamedValues() throws Exception {
        final Session session = Broker.session();
        final MapMessage sent = session.createMapMessage();
        sent.setBoolean("boolean", true);
        sent.setByte("byte", (byte) 1);
        sent.setShort("short", (short) 2);
        sent.setChar("char", 'c');
        sent.setInt("int", 3);
        sent.setLong("long", 4L);
        sent.setFloat("float", 5.5f);
        sent.setDouble("double", 6.5);
        sent.setString("string", "42");
        sent.setBytes("bytes", new byte[] {1, 2});
        // Only one byte from offset 1 is stored, so "slice" reads back as {2}.
        sent.setBytes("slice", new byte[] {1, 2, 3}, 1, 1);
        sent.setObject("object", 7);
        final MapMessage received = (MapMessage) roundTrip(session, sent);
        // Twelve set calls with twelve distinct names give twelve map names.
        assertEquals(12, Collections.list(received.getMapNames()).size());
        assertTrue(received.itemExists("slice"));
        assertFalse(received.itemExists("missing"));
        assertTrue(received.getBoolean("boolean"));
        assertEquals(1, received.getByte("byte"));
        assertEquals(2, received.getShort("short"));
        assertEquals('c', received.getChar("char"));
        assertEquals(3, received.getInt("int"));
        assertEquals(4L, received.getLong("long"));
        assertEquals(5.5f, received.getFloat("float"));
        assertEquals(6.5, received.getDouble("double"));
        assertEquals("42", received.getString("string"));
        assertArrayEquals(new byte[] {1, 2}, received.getBytes("bytes"));
        assertArrayEquals(new byte[] {2}, received.getBytes("slice"));
        assertEquals(7, received.getObject("object"));
        // Map values convert on read: the String "42" parses to the int 42, and the int 3 widens
        // to the long 3.
        assertEquals(42, received.getInt("string"));
        assertEquals(3L, received.getLong("int"));
    }

    @Test
    void objectBodyArrivesEqual() throws Exception {
        final Session session = Broker.session();
        // The received body is compared with equals, not identity, since an object body travels in
        // serialized form.
        final ArrayList<Object> object = new ArrayList<>(List.of("a", 1));
        final ObjectMessage sent = session.createObjectMessage();
        sent.setObject(object);
        assertEquals(object, ((ObjectMessage) roundTrip(session, sent)).getObject());
        assertEquals(object, ((ObjectMessage) roundTrip(session, session.createObjectMessage(object))).getObject());
    }

    @Test
    void streamBodyIsReadBackInOrder() throws Exception {
        final Session session = Broker.session();
        final StreamMessage sent = session.createStreamMessage();
        sent.writeBoolean(true);
        sent.writeByte((byte) 1);
        sent.writeShort((short) 2);
        sent.writeChar('c');
        sent.writeInt(3);
        sent.writeLong(4L);
        sent.writeFloat(5.5f);
        sent.writeDouble(6.5);
        sent.writeString("string");
        sent.writeBytes(new byte[] {1, 2});
        // Offset 2 and length 1 store the single byte 3 as its own byte-array field.
        sent.writeBytes(new byte[] {1, 2, 3}, 2, 1);
        sent.writeObject(7);
        final StreamMessage received = (StreamMessage) roundTrip(session, sent);
        assertTrue(received.readBoolean());
        assertEquals(1, received.readByte());
        assertEquals(2, received.readShort());
        assertEquals('c', received.readChar());
        assertEquals(3, received.readInt());
        assertEquals(4L, received.readLong());
        assertEquals(5.5f, received.readFloat());
        assertEquals(6.5, received.readDouble());
        assertEquals("string", received.readString());
        final byte[] bytes = new byte[2];
        // A stream keeps each byte array as one field: the first readBytes gets both bytes, and
        // the next call returns -1 to mark that field's end.
        assertEquals(2, received.readBytes(bytes));
        assertArrayEquals(new byte[] {1, 2}, bytes);
        assertEquals(-1, received.readBytes(bytes));
        // The next field is the one-byte array holding 3, which readObject returns as byte[].
        assertArrayEquals(new byte[] {3}, (byte[]) received.readObject());
        assertEquals(7, received.readObject());
        // No fields are left, so one more read throws.
        assertThrows(JMSException.class, received::readObject);
        received.reset();
        assertTrue(received.readBoolean());
    }

    @Test
    void headersAndPropertiesArrive() throws Exception {
        final Session session = Broker.session();
        final TextMessage sent = session.createTextMessage("body");
        sent.setJMSCorrelationID("correlation");
        sent.setJMSType("type");
        sent.setJMSReplyTo(session.createQueue("replyTo"));
        sent.setBooleanProperty("boolean", true);
        sent.setByteProperty("byte", (byte) 1);
        sent.setShortProperty("short", (short) 2);
        sent.setIntProperty("int", 3);
        sent.setLongProperty("long", 4L);
        sent.setFloatProperty("float", 5.5f);
        sent.setDoubleProperty("double", 6.5);
        sent.setStringProperty("string", "s");
        sent.setObjectProperty("object", 7);
        // Taken before send so that the timestamp the provider stamps on the message has a lower
        // bound.
        final long before = System.currentTimeMillis();
        final jakarta.jms.MessageProducer producer = session.createProducer(session.createQueue("headers"));
        // The producer's time to live and priority are applied at send time, so they are set on
        // the producer rather than on the message.
        producer.setTimeToLive(60000);
        producer.setPriority(8);
        producer.send(sent);
        final TextMessage received = (TextMessage) session.createConsumer(session.createQueue("headers")).receive(5000);
        // send writes the message ID into the sent message, so both sides report the same ID.
        assertEquals(sent.getJMSMessageID(), received.getJMSMessageID());
        assertTrue(received.getJMSMessageID().startsWith("ID:"));
        assertTrue(received.getJMSTimestamp() >= before);
        assertEquals(received.getJMSTimestamp() + 60000, received.getJMSExpiration());
        assertEquals("headers", ((javax.jms.Queue) JmsDestination.unwrap(received.getJMSDestination())).getQueueName());
        // No delivery mode was chosen, so the producer's default, persistent, applies.
        assertEquals(jakarta.jms.DeliveryMode.PERSISTENT, received.getJMSDeliveryMode());
        assertEquals(8, received.getJMSPriority());
        assertFalse(received.getJMSRedelivered());
        assertEquals("correlation", received.getJMSCorrelationID());
        assertEquals("type", received.getJMSType());
        assertEquals("replyTo", ((javax.jms.Queue) JmsDestination.unwrap(received.getJMSReplyTo())).getQueueName());
        assertTrue(received.getBooleanProperty("boolean"));
        assertEquals(1, received.getByteProperty("byte"));
        assertEquals(2, received.getShortProperty("short"));
        assertEquals(3, received.getIntProperty("int"));
        assertEquals(4L, received.getLongProperty("long"));
        assertEquals(5.5f, received.getFloatProperty("float"));
        assertEquals(6.5, received.getDoubleProperty("double"));
        assertEquals("s", received.getStringProperty("string"));
        assertEquals(7, received.getObjectProperty("object"));
        // containsAll only requires the nine names set above to be present.
        assertTrue(Collections.list(received.getPropertyNames()).containsAll(List.of("boolean", "byte", "short", "int", "long", "float", "double", "string", "object")));
        assertEquals("body", received.getBody(String.class));
        assertTrue(received.isBodyAssignableTo(String.class));
        assertFalse(received.isBodyAssignableTo(Integer.class));
        // clearProperties removes every property, so "int" is gone; clearBody then empties the
        // text to null.
        received.clearProperties();
        assertFalse(received.propertyExists("int"));
        received.clearBody();
        assertNull(received.getText());

        final Message bytesCorrelated = session.createMessage();
        // A byte-array correlation ID must come back byte for byte after the trip.
        bytesCorrelated.setJMSCorrelationIDAsBytes(new byte[] {1, 2});
        // A message that has not been sent has no destination, so the adapter must return null
        // rather than a wrapper.
        assertNull(bytesCorrelated.getJMSDestination());
        final Message withoutReplyTo = roundTrip(session, bytesCorrelated);
        assertArrayEquals(new byte[] {1, 2}, withoutReplyTo.getJMSCorrelationIDAsBytes());
        // No reply-to was set, so null comes back here as well.
        assertNull(withoutReplyTo.getJMSReplyTo());
    }
}
