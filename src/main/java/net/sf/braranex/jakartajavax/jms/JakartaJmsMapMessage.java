/*
 * Presents a javax.jms map message through the jakarta.jms MapMessage interface. Header, property
 * and body operations are inherited from JakartaJmsMessage. The named-entry getters and setters
 * here pass the same name and value straight to the wrapped message. Each javax.jms.JMSException
 * from the wrapped message is caught and rethrown as the exception JmsException.wrap builds from
 * it. Because values pass through untouched, type conversions and errors for absent or mistyped
 * entries follow the wrapped message's rules.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.MapMessage;

import java.util.Enumeration;

public class JakartaJmsMapMessage extends JakartaJmsMessage implements MapMessage {
    /**
     * This is the same object the superclass holds. It is kept here as a MapMessage because the
     * parent's field is private and typed only as Message, so the map calls need no cast.
     */
    private final javax.jms.MapMessage m;

    /**
     * m is also passed to the superclass, so JakartaJmsMessage.unwrap on this wrapper yields this
     * same map message.
     */
    public JakartaJmsMapMessage(javax.jms.MapMessage m) {
        super(m);
        this.m = m;
    }

    @Override
    public boolean getBoolean(String name) throws JMSException {
        try {
            // The javax checked exception cannot leave a method declared with the jakarta
            // JMSException, so it is converted here. Every method below repeats this pattern.
            // Unchecked exceptions are not caught and pass through unchanged.
            return m.getBoolean(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public byte getByte(String name) throws JMSException {
        try {
            return m.getByte(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public short getShort(String name) throws JMSException {
        try {
            return m.getShort(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public char getChar(String name) throws JMSException {
        try {
            return m.getChar(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public int getInt(String name) throws JMSException {
        try {
            return m.getInt(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public long getLong(String name) throws JMSException {
        try {
            return m.getLong(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public float getFloat(String name) throws JMSException {
        try {
            return m.getFloat(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public double getDouble(String name) throws JMSException {
        try {
            return m.getDouble(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public String getString(String name) throws JMSException {
        try {
            return m.getString(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public byte[] getBytes(String name) throws JMSException {
        try {
            return m.getBytes(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public Object getObject(String name) throws JMSException {
        try {
            // The object is returned exactly as the wrapped message holds it, with no jakarta
            // adaptation applied.
            return m.getObject(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public Enumeration getMapNames() throws JMSException {
        try {
            // The enumeration comes straight from the wrapped message and is not adapted, so
            // iterating it walks exactly the wrapped message's entry names.
            return m.getMapNames();
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setBoolean(String name, boolean value) throws JMSException {
        try {
            m.setBoolean(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setByte(String name, byte value) throws JMSException {
        try {
            m.setByte(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setShort(String name, short value) throws JMSException {
        try {
            m.setShort(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setChar(String name, char value) throws JMSException {
        try {
            m.setChar(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setInt(String name, int value) throws JMSException {
        try {
            m.setInt(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setLong(String name, long value) throws JMSException {
        try {
            m.setLong(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setFloat(String name, float value) throws JMSException {
        try {
            m.setFloat(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setDouble(String name, double value) throws JMSException {
        try {
            m.setDouble(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setString(String name, String value) throws JMSException {
        try {
            m.setString(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setBytes(String name, byte[] value) throws JMSException {
        try {
            m.setBytes(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setBytes(String name, byte[] value, int offset, int length) throws JMSException {
        try {
            // offset and length reach the wrapped message unchanged. No range check happens here,
            // so out-of-range values are handled by the wrapped message.
            m.setBytes(name, value, offset, length);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public void setObject(String name, Object value) throws JMSException {
        try {
            // value is forwarded as is. Which object types are accepted is decided by the wrapped
            // message.
            m.setObject(name, value);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public boolean itemExists(String name) throws JMSException {
        try {
            // The answer comes from the wrapped message, so an entry set through another reference
            // to the same javax message is seen here too.
            return m.itemExists(name);
        } catch (javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }
}
