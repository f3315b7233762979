/*
 * Lets a javax.jms exception listener receive jakarta.jms errors. Each exception is converted by
 * JmsException.wrapToJavax before it is handed on. unwrap returns the held listener, or throws
 * IllegalStateException for any other argument.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.ExceptionListener;
import jakarta.jms.JMSException;

public class JakartaJmsExceptionListener implements ExceptionListener
{
   private javax.jms.ExceptionListener el;

   public JakartaJmsExceptionListener(javax.jms.ExceptionListener el)
   {
      this.el = el;
   }

   @Override
   public void onException(JMSException exception)
   {

      el.onException(JmsException.wrapToJavax(exception));
   }

   public static javax.jms.ExceptionListener unwrap(ExceptionListener listener)
   {
      if (listener instanceof JakartaJmsExceptionListener)
      {
         return ((JakartaJmsExceptionListener) listener).el;
      }
      throw new IllegalStateException();
   }

}
