/*
 * Converts single messages between the javax and jakarta JMS types. unwrap defers to
 * JakartaJmsMessage.unwrap. wrap picks the most specific JakartaJms* wrapper by testing the javax
 * message's interfaces.
 */
package net.sf.braranex.jakartajavax.jms;

import javax.jms.BytesMessage;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

/**
 * Helper methods for creating jakarta.jms.Message instances from javax.jms.Message instances.
 */
public class JmsMessage {

    public static Message unwrap(final jakarta.jms.Message message) {
        return JakartaJmsMessage.unwrap(message);
    }

    public static jakarta.jms.Message wrap(final Message message) {

        if (message == null) {
            // Null maps to null, so a receive call that found no message can return its result
            // straight through.
            return null;
        }
        
        // check for more specific interface first
        if (message instanceof TextMessage) {
            // The tests run in a fixed order, so an object that implements both TextMessage and
            // BytesMessage becomes a text wrapper.
            return new JakartaJmsTextMessage((TextMessage)message); 
        }
        if (message instanceof BytesMessage) {
            return new JakartaJmsBytesMessage((BytesMessage)message);
        }
        if (message instanceof ObjectMessage) {
            return new JakartaJmsObjectMessage((ObjectMessage)message);
        }
        if (message instanceof StreamMessage) {
            return new JakartaJmsStreamMessage((StreamMessage)message);
        }
        if (message instanceof MapMessage) {
            return new JakartaJmsMapMessage((MapMessage)message);
        }
        // Reached for a plain Message or for any provider type that implements none of the five
        // subinterfaces; only the generic header and property methods are available then.
        return new JakartaJmsMessage(message);
    }
    
}
