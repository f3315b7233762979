/*
 * Exposes a javax.jms.StreamMessage body through jakarta.jms.StreamMessage by forwarding each
 * typed read and write to the wrapped message. Header and property access come from
 * JakartaJmsMessage, which receives the same message object. The read cursor, the read-only or
 * write-only mode and the stored values all live in the wrapped message, so this class keeps no
 * stream state of its own. Each checked javax exception, including end-of-stream and format
 * errors, is rethrown through JmsException.wrap as a base jakarta.jms.JMSException.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.StreamMessage;

/**
 * Wraps a javax.jms.StreamMessage as a jakarta.jms.StreamMessage.
 */
@SuppressWarnings("deprecation")
public class JakartaJmsStreamMessage extends JakartaJmsMessage implements StreamMessage {

    /**
     * A typed reference to the same object passed to the superclass, so the stream methods below
     * can call it without casts.
     */
    private final javax.jms.StreamMessage message;
    
    public JakartaJmsStreamMessage(javax.jms.StreamMessage message) {
        super(message);
        this.message = message;
    }

    @Override
    public boolean readBoolean() throws JMSException {
        try {
            // Each read advances the wrapped message's cursor, so reads must follow the order of
            // the writes; at the end of the body the provider's MessageEOFException arrives as a
            // plain jakarta JMSException, not as the jakarta subclass.
            return message.readBoolean();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public byte readByte() throws JMSException {
        try {
            return message.readByte();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public short readShort() throws JMSException {
        try {
            return message.readShort();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public char readChar() throws JMSException {
        try {
            return message.readChar();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public int readInt() throws JMSException {
        try {
            return message.readInt();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public long readLong() throws JMSException {
        try {
            return message.readLong();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public float readFloat() throws JMSException {
        try {
            return message.readFloat();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public double readDouble() throws JMSException {
        try {
            return message.readDouble();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public String readString() throws JMSException {
        try {
            return message.readString();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public int readBytes(byte[] value) throws JMSException {
        try {
            // Copies from the current byte-array field into value and returns the count copied, or
            // -1 when the field has no more data; a longer field is read in pieces, for example a
            // 10-byte field read with a 4-byte array gives 4, 4, 2 and then -1.
            return message.readBytes(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public Object readObject() throws JMSException {
        try {
            // The value is returned exactly as the provider gives it, with no wrapping: a boxed
            // primitive, a String or a byte array, according to what was written.
            return message.readObject();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeBoolean(boolean value) throws JMSException {
        try {
            // Writes append to the wrapped body; on a body in read-only mode, such as a received
            // message or one after reset, the provider refuses and the error is converted below.
            message.writeBoolean(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeByte(byte value) throws JMSException {
        try {
            message.writeByte(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeShort(short value) throws JMSException {
        try {
            message.writeShort(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeChar(char value) throws JMSException {
        try {
            message.writeChar(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeInt(int value) throws JMSException {
        try {
            message.writeInt(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeLong(long value) throws JMSException {
        try {
            message.writeLong(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeFloat(float value) throws JMSException {
        try {
            message.writeFloat(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeDouble(double value) throws JMSException {
        try {
            message.writeDouble(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeString(String value) throws JMSException {
        try {
            message.writeString(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeBytes(byte[] value) throws JMSException {
        try {
            message.writeBytes(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeBytes(byte[] value, int offset, int length) throws JMSException {
        try {
            // Writes one byte-array field from a slice of value; the provider checks the range,
            // for example offset 2 and length 3 on a 6-byte array take the elements at 2, 3 and 4.
            message.writeBytes(value, offset, length);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void writeObject(Object value) throws JMSException {
        try {
            // The provider decides which object types it can store in a stream field; a type it
            // rejects surfaces as a plain jakarta JMSException.
            message.writeObject(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void reset() throws JMSException {
        try {
            // Puts the wrapped body into read-only mode and moves the cursor to the start, so a
            // message that was just written must be reset before its values can be read back.
            message.reset();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

}
