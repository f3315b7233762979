/*
 * Lets code written against jakarta.jms read and write the body of a javax.jms bytes message. Each
 * body method forwards to the same-named method of the wrapped javax message and returns its
 * result unchanged. A javax.jms.JMSException raised there goes through JmsException.wrap, and the
 * result is thrown; AdaptersTest shows that it keeps the provider's message and error code. Header
 * and property methods come from JakartaJmsMessage, which is given the same javax message, so both
 * levels act on one object and share its one body position.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.BytesMessage;
import jakarta.jms.JMSException;

/**
 * Wraps a javax.jms.BytesMessage as a jakarta.jms.BytesMessage.
 */
public class JakartaJmsBytesMessage extends JakartaJmsMessage implements BytesMessage {

    /**
     * Typed as a bytes message so the body calls below need no cast; it is the same object handed
     * to the superclass.
     */
    private final javax.jms.BytesMessage message;

    /**
     * The superclass receives the message first, then it is kept here for the body methods, so
     * both refer to one javax message.
     */
    public JakartaJmsBytesMessage(final javax.jms.BytesMessage message) {
        super(message);
        this.message = message;
    }

    /**
     * Gives the length of the whole body, not what is left to read; it applies once the body is
     * read-only, as on a received message.
     */
    @Override
    public long getBodyLength() throws JMSException {
        try {
            return message.getBodyLength();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public boolean readBoolean() throws JMSException {
        try {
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

    /**
     * Reads one byte as a value from 0 to 255, so a byte written as -2 comes back as 254, while
     * readByte on that same byte gives -2.
     */
    @Override
    public int readUnsignedByte() throws JMSException {
        try {
            return message.readUnsignedByte();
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

    /**
     * Likewise gives 0 to 65535, so a short written as -3 reads back as 65533.
     */
    @Override
    public int readUnsignedShort() throws JMSException {
        try {
            return message.readUnsignedShort();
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

    /**
     * Expects the two-byte length prefix that writeUTF puts in front of the encoded text.
     */
    @Override
    public String readUTF() throws JMSException {
        try {
            return message.readUTF();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    /**
     * Fills as much of the array as the body still holds and returns that count, or -1 once the
     * body is exhausted.
     */
    @Override
    public int readBytes(byte[] value) throws JMSException {
        try {
            return message.readBytes(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    /**
     * Reads at most length bytes, which may not exceed value.length; with a 4-byte array and
     * length 2, two bytes are read and the last two slots keep their old values.
     */
    @Override
    public int readBytes(byte[] value, int length) throws JMSException {
        try {
            return message.readBytes(value, length);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    /**
     * This and every write below succeed only while the body is writable, as on a new message or a
     * received one after clearBody; otherwise the provider's error is wrapped and thrown.
     */
    @Override
    public void writeBoolean(boolean value) throws JMSException {
        try {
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
    public void writeUTF(String value) throws JMSException {
        try {
            message.writeUTF(value);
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

    /**
     * Appends value[offset] to value[offset + length - 1] with no length prefix, so offset 1 and
     * length 2 of {1, 2, 3} add the bytes 2 and 3.
     */
    @Override
    public void writeBytes(byte[] value, int offset, int length) throws JMSException {
        try {
            message.writeBytes(value, offset, length);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    /**
     * Takes only boxed primitives, String and byte[]; an Integer is written as a four-byte int
     * that readInt can read back.
     */
    @Override
    public void writeObject(Object value) throws JMSException {
        try {
            message.writeObject(value);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    /**
     * Makes the body read-only and moves the position back to the start, so after the last value
     * reading can begin again at the first.
     */
    @Override
    public void reset() throws JMSException {
        try {
            message.reset();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

}
