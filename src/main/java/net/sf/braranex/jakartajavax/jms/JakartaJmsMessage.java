/*
 * Presents a javax.jms message through the jakarta.jms Message interface. It holds the javax
 * message and forwards each header, property, body and acknowledgement call to it. Plain-typed
 * arguments and results pass unchanged. Destinations are converted in both directions: getters
 * build JakartaJmsDestination wrappers and setters go through JmsDestination.unwrap. Each
 * javax.jms.JMSException is caught and rethrown as the exception JmsException.wrap builds. The
 * static unwrap recovers the javax message for code such as JakartaJmsMessageListener, which must
 * hand it back to the javax side.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.Destination;
import jakarta.jms.JMSException;
import jakarta.jms.Message;

import java.util.Enumeration;

public class JakartaJmsMessage implements Message
{
   /**
    * Every call reads and writes this message's state directly, so changes made through the
    * wrapper and through the javax object are visible to both.
    */
   private final javax.jms.Message m;

   /**
    * m is stored without a null check. A null message therefore fails only on the first forwarded
    * call, as a NullPointerException that the JMSException conversion does not catch.
    */
   public JakartaJmsMessage(javax.jms.Message m)
   {
      this.m = m;
   }

   @Override
   public String getJMSMessageID() throws JMSException
   {
      try
      {
         // The javax checked exception cannot escape a method declared with the jakarta
         // JMSException, so it is converted here. Every forwarding method repeats this try/catch,
         // and unchecked exceptions pass through unchanged.
         return m.getJMSMessageID();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSMessageID(String id) throws JMSException
   {
      try
      {
         m.setJMSMessageID(id);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public long getJMSTimestamp() throws JMSException
   {
      try
      {
         return m.getJMSTimestamp();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSTimestamp(long timestamp) throws JMSException
   {
      try
      {
         // The long is passed unchanged, so both sides share the same millisecond value.
         // Expiration and delivery time below are handled the same way.
         m.setJMSTimestamp(timestamp);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public byte[] getJMSCorrelationIDAsBytes() throws JMSException
   {
      try
      {
         // The array from the wrapped message is returned directly and not re-encoded, so callers
         // see exactly the bytes the javax message reports.
         return m.getJMSCorrelationIDAsBytes();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSCorrelationIDAsBytes(byte[] correlationID) throws JMSException
   {
      try
      {
         m.setJMSCorrelationIDAsBytes(correlationID);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSCorrelationID(String correlationID) throws JMSException
   {
      try
      {
         m.setJMSCorrelationID(correlationID);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public String getJMSCorrelationID() throws JMSException
   {
      try
      {
         return m.getJMSCorrelationID();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   /**
    * A new wrapper is built on every call, so two calls return distinct objects for the same
    * destination. A message without a reply-to gives null.
    */
   @Override
   public Destination getJMSReplyTo() throws JMSException
   {
      try
      {
         javax.jms.Destination replyTo = m.getJMSReplyTo();
         // The null test stops a missing reply-to from becoming a wrapper around null, which would
         // hide the absence from callers.
         return replyTo == null ? null : new JakartaJmsDestination(replyTo);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSReplyTo(Destination replyTo) throws JMSException
   {
      try
      {
         // The jakarta destination is turned into its javax form by JmsDestination.unwrap inside
         // the try. Only javax.jms.JMSException is caught, so any other exception from unwrap or
         // from the setter reaches the caller unchanged.
         m.setJMSReplyTo(JmsDestination.unwrap(replyTo));
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   /**
    * As with the reply-to getter, each call returns a fresh wrapper, and a message without a
    * destination gives null.
    */
   @Override
   public Destination getJMSDestination() throws JMSException
   {
      try
      {
         javax.jms.Destination destination = m.getJMSDestination();
         return destination == null ? null : new JakartaJmsDestination(destination);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSDestination(Destination destination) throws JMSException
   {
      try
      {
         // The conversion matches the reply-to setter: JmsDestination.unwrap supplies the javax
         // destination, and only javax.jms.JMSException is converted.
         m.setJMSDestination(JmsDestination.unwrap(destination));
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public int getJMSDeliveryMode() throws JMSException
   {
      try
      {
         // The int is passed without mapping, which relies on the javax and jakarta DeliveryMode
         // constants sharing values. For example, PERSISTENT is the same number on both sides.
         return m.getJMSDeliveryMode();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSDeliveryMode(int deliveryMode) throws JMSException
   {
      try
      {
         m.setJMSDeliveryMode(deliveryMode);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public boolean getJMSRedelivered() throws JMSException
   {
      try
      {
         return m.getJMSRedelivered();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSRedelivered(boolean redelivered) throws JMSException
   {
      try
      {
         m.setJMSRedelivered(redelivered);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public String getJMSType() throws JMSException
   {
      try
      {
         return m.getJMSType();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSType(String type) throws JMSException
   {
      try
      {
         m.setJMSType(type);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public long getJMSExpiration() throws JMSException
   {
      try
      {
         return m.getJMSExpiration();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSExpiration(long expiration) throws JMSException
   {
      try
      {
         // A value of 0, which JMS uses for a message that never expires, is forwarded as is. No
         // time is interpreted in this class.
         m.setJMSExpiration(expiration);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public long getJMSDeliveryTime() throws JMSException
   {
      try
      {
         return m.getJMSDeliveryTime();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSDeliveryTime(long deliveryTime) throws JMSException
   {
      try
      {
         m.setJMSDeliveryTime(deliveryTime);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public int getJMSPriority() throws JMSException
   {
      try
      {
         return m.getJMSPriority();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setJMSPriority(int priority) throws JMSException
   {
      try
      {
         // No range check is done here. Whether a priority outside the JMS range of 0 to 9 is
         // rejected is up to the wrapped message.
         m.setJMSPriority(priority);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void clearProperties() throws JMSException
   {
      try
      {
         m.clearProperties();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public boolean propertyExists(String name) throws JMSException
   {
      try
      {
         return m.propertyExists(name);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public boolean getBooleanProperty(String name) throws JMSException
   {
      try
      {
         // The typed property getters convert nothing themselves. Conversions between the stored
         // and requested types, and errors for values that cannot be converted, come from the
         // wrapped message.
         return m.getBooleanProperty(name);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public byte getByteProperty(String name) throws JMSException
   {
      try
      {
         return m.getByteProperty(name);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public short getShortProperty(String name) throws JMSException
   {
      try
      {
         return m.getShortProperty(name);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public int getIntProperty(String name) throws JMSException
   {
      try
      {
         return m.getIntProperty(name);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public long getLongProperty(String name) throws JMSException
   {
      try
      {
         return m.getLongProperty(name);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public float getFloatProperty(String name) throws JMSException
   {
      try
      {
         return m.getFloatProperty(name);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public double getDoubleProperty(String name) throws JMSException
   {
      try
      {
         return m.getDoubleProperty(name);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public String getStringProperty(String name) throws JMSException
   {
      try
      {
         return m.getStringProperty(name);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public Object getObjectProperty(String name) throws JMSException
   {
      try
      {
         // The object is returned as the wrapped message holds it, with no jakarta adaptation.
         return m.getObjectProperty(name);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public Enumeration getPropertyNames() throws JMSException
   {
      try
      {
         // The raw Enumeration of the wrapped message is returned directly, so iterating it walks
         // the javax message's property names.
         return m.getPropertyNames();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setBooleanProperty(String name, boolean value) throws JMSException
   {
      try
      {
         m.setBooleanProperty(name, value);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setByteProperty(String name, byte value) throws JMSException
   {
      try
      {
         m.setByteProperty(name, value);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setShortProperty(String name, short value) throws JMSException
   {
      try
      {
         m.setShortProperty(name, value);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setIntProperty(String name, int value) throws JMSException
   {
      try
      {
         m.setIntProperty(name, value);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setLongProperty(String name, long value) throws JMSException
   {
      try
      {
         m.setLongProperty(name, value);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setFloatProperty(String name, float value) throws JMSException
   {
      try
      {
         m.setFloatProperty(name, value);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setDoubleProperty(String name, double value) throws JMSException
   {
      try
      {
         m.setDoubleProperty(name, value);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setStringProperty(String name, String value) throws JMSException
   {
      try
      {
         m.setStringProperty(name, value);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setObjectProperty(String name, Object value) throws JMSException
   {
      try
      {
         // value is forwarded unchanged. Which object types are allowed is checked, if at all, by
         // the wrapped message.
         m.setObjectProperty(name, value);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void acknowledge() throws JMSException
   {
      try
      {
         // The wrapped message performs the acknowledgement, so it follows the acknowledge mode of
         // the javax session that delivered it.
         m.acknowledge();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void clearBody() throws JMSException
   {
      try
      {
         // Clears the body of the wrapped message. Headers and properties are not touched by this
         // call.
         m.clearBody();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public <T> T getBody(Class<T> c) throws JMSException
   {
      try
      {
         // The Class argument is a plain Java type such as String.class, so it means the same
         // thing to the javax message. That message decides whether its body can be returned as
         // that type.
         return m.getBody(c);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public boolean isBodyAssignableTo(Class c) throws JMSException
   {
      try
      {
         // This uses the raw Class signature of the interface, and the answer comes entirely from
         // the wrapped message.
         return m.isBodyAssignableTo(c);
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   /**
    * Only instances of this class, including subclasses such as the map wrapper, give back their
    * javax message. Any other Message, including null, raises IllegalStateException.
    * JakartaJmsListener.onMessage relies on this to pass the javax message to its listener.
    */
   public static javax.jms.Message unwrap(Message message)
   {
      if (message instanceof JakartaJmsMessage)
      {
         return ((JakartaJmsMessage) message).m;
      }
      throw new IllegalStateException();
   }
}
