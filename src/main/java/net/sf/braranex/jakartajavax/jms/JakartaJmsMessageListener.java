/*
 * Adapts a javax.jms listener to the jakarta.jms MessageListener interface. onMessage hands the
 * listener the javax message held inside a JakartaJmsMessage, and throws IllegalStateException for
 * any other message. unwrap returns the held listener, or throws for anything else.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.Message;
import jakarta.jms.MessageListener;

public class JakartaJmsMessageListener implements MessageListener
{
   private final javax.jms.MessageListener m;
   
   public JakartaJmsMessageListener(javax.jms.MessageListener m)
   {
      this.m = m;
   }
   
   @Override
   public void onMessage(Message message)
   {
      m.onMessage(JakartaJmsMessage.unwrap(message));
   }

   public static javax.jms.MessageListener unwrap(MessageListener listener)
   {
      if (listener instanceof JakartaJmsMessageListener)
      {
         return ((JakartaJmsMessageListener) listener).m;
      }
      throw new IllegalStateException("Not supported: " + listener);
   }
}
