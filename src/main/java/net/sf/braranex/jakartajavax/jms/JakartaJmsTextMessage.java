/*
 * Exposes the text body of a wrapped javax.jms.TextMessage through jakarta.jms.TextMessage; header
 * and property methods come from JakartaJmsMessage, which is given the same message.
 */
package net.sf.braranex.jakartajavax.jms;

import jakarta.jms.JMSException;
import jakarta.jms.TextMessage;

/**
 * Wraps a javax.jms.TextMessage as a jakarta.jms.TextMessage.
 */
@SuppressWarnings("deprecation")
public class JakartaJmsTextMessage extends JakartaJmsMessage implements TextMessage {

    private final javax.jms.TextMessage message;
    
    public JakartaJmsTextMessage(final javax.jms.TextMessage message) {
        super(message);
        this.message = message;
    }

    @Override
    public void setText(String string) throws JMSException {
        try {
            // The string is forwarded unchanged, null included; a refusal from the provider, such
            // as on a read-only body, surfaces as a plain jakarta JMSException.
            message.setText(string);
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

    @Override
    public String getText() throws JMSException {
        try {
            return message.getText();
        } catch (final javax.jms.JMSException e) {
            throw JmsException.wrap(e);
        }
    }

}
