/*
 * Converts JMS exceptions between the javax and jakarta packages, copying the message and error
 * code each way.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;

/**
 * Wraps javax.jms.JMSException as jakarta.jms.JMSException, and vice versa.
 */
public class JmsException {

    public static JMSException wrap(final javax.jms.JMSException e) {
        // The result carries e's message, error code and linked exception; e itself is not
        // attached to it.
        return new jakarta.jms.JMSException(e.getMessage(), e.getErrorCode(), e.getLinkedException());
    }

    public static javax.jms.JMSException wrapToJavax(final jakarta.jms.JMSException e) {
        final javax.jms.JMSException je = new javax.jms.JMSException(e.getMessage(), e.getErrorCode());
        // The jakarta exception becomes the linked exception, so javax-side callers can still
        // reach it.
        je.setLinkedException(e);
        return je;
    }

}
