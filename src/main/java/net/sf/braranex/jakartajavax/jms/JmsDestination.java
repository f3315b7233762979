package net.sf.braranex.jakartajavax.jms;

import javax.jms.Destination;

/**
 * Helper methods for creating javax.jms.Destination instances from jakarta.jms.Destination instances.
 */
public class JmsDestination {

    /**
     * Unwraps a jakarta.jms.Destination by returning the wrapped javax.jms.Destination of the specified
     * {@code destination}.<br>
     * If {@code destination} is an instance of any of the following:
     * <ul>
     * <li>{@link JakartaJmsQueue}</li>
     * <li>{@link JakartaJmsTopic}</li>
     * <li>{@link JakartaJmsDestination}</li>
     * </ul>
     * then the JakartaJms* class' {@code unwrap} method is invoked. Otherwise, an IllegalStateException is thrown.
     * @param destination specifies the object to unwrap.
     * @return a javax.jms.Destination instance.
     * @throws IllegalStateException if {@code destination} does not match the above list.
     */
    public static Destination unwrap(final jakarta.jms.Destination destination) {
        // Queue is checked first, then topic, then the general destination wrapper; a wrapper that
        // fits more than one test is handled by the first match.
        if (destination instanceof JakartaJmsQueue) {
            return JakartaJmsQueue.unwrap((JakartaJmsQueue) destination);
        }
        if (destination instanceof JakartaJmsTopic) {
            return JakartaJmsTopic.unwrap((JakartaJmsTopic) destination);
        }
        if (destination instanceof JakartaJmsDestination) {
            return JakartaJmsDestination.unwrap(destination);
        }
        // This is reached for null and for any Destination not built by these wrappers.
        throw new IllegalStateException();
    }

}
