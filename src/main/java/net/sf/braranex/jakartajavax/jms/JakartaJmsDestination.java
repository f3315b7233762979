/*
 * Adapts a javax.jms destination to the jakarta.jms Destination interface. unwrap returns the held
 * javax object, and throws IllegalStateException for any other destination, including null.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.Destination;

public class JakartaJmsDestination implements Destination
{
   private final javax.jms.Destination d;
   
   public JakartaJmsDestination(javax.jms.Destination d)
   {
      this.d = d;
   }

   public static javax.jms.Destination unwrap(Destination destination)
   {
      if (destination instanceof JakartaJmsDestination)
      {
         return ((JakartaJmsDestination) destination).d;
      }
      throw new IllegalStateException();
   }
}
