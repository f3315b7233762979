/*
 * Passes jakarta-side send completions and failures on to a javax.jms.CompletionListener, first
 * unwrapping each message to the javax message it wraps. The static unwrap returns that javax
 * listener, and throws IllegalStateException for any other listener, null included.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.CompletionListener;
import jakarta.jms.Message;

/**
 * Adapts a javax.jms.CompletionListener so it can be given where a jakarta listener is expected.
 */
public class JakartaJmsCompletionListener implements CompletionListener
{
   private final javax.jms.CompletionListener cl;

   public JakartaJmsCompletionListener(javax.jms.CompletionListener cl)
   {
      this.cl = cl;
   }

   @Override
   public void onCompletion(Message message)
   {
      cl.onCompletion(JakartaJmsMessage.unwrap(message));
   }

   @Override
   public void onException(Message message, Exception exception)
   {
      cl.onException(JakartaJmsMessage.unwrap(message), exception);
   }

   public static javax.jms.CompletionListener unwrap(CompletionListener listener)
   {
      if (listener instanceof JakartaJmsCompletionListener)
      {
         return ((JakartaJmsCompletionListener) listener).cl;
      }
      throw new IllegalStateException();
   }
}
