/*
 * Presents a javax.jms consumer through the jakarta.jms MessageConsumer interface and forwards
 * each call to it. Received messages go through JmsMessage.wrap, and listeners are wrapped and
 * unwrapped with JakartaJmsMessageListener. Each javax.jms.JMSException is rethrown as the
 * exception JmsException.wrap builds.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.Message;
import jakarta.jms.MessageConsumer;
import jakarta.jms.MessageListener;

public class JakartaJmsMessageConsumer implements MessageConsumer
{
   private final javax.jms.MessageConsumer m;
   
   public JakartaJmsMessageConsumer(javax.jms.MessageConsumer m)
   {
      this.m = m;
   }
   
   @Override
   public String getMessageSelector() throws JMSException
   {
      try
      {
         return m.getMessageSelector();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public MessageListener getMessageListener() throws JMSException
   {
      try
      {
         // A new wrapper is built on each call, so the result is never the same object that was
         // passed to setMessageListener.
         return new JakartaJmsMessageListener(m.getMessageListener());
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void setMessageListener(MessageListener listener) throws JMSException
   {
      try
      {
         // Only a JakartaJmsMessageListener is accepted. unwrap throws IllegalStateException for
         // any other listener, including null, and that error is not caught here.
         m.setMessageListener(JakartaJmsMessageListener.unwrap(listener));
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public Message receive() throws JMSException
   {
      try
      {
         return JmsMessage.wrap(m.receive());
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public Message receive(long timeout) throws JMSException
   {
      try
      {
         // When no message arrives in time, the resulting null is also handed to JmsMessage.wrap,
         // which decides what the caller gets back.
         return JmsMessage.wrap(m.receive(timeout));
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public Message receiveNoWait() throws JMSException
   {
      try
      {
         return JmsMessage.wrap(m.receiveNoWait());
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }

   @Override
   public void close() throws JMSException
   {
      try
      {
         m.close();
      }
      catch (javax.jms.JMSException e)
      {
         throw JmsException.wrap(e);
      }
   }
}
