package com.hp.systinet.userevent;

import org.hp.systinet.localization.L10n;
import org.hp.systinet.localization.LocalizedRuntimeException;

/**
 * The unchecked exception thrown by the user activity service for various internal reasons.
 */
public class UserEventException extends LocalizedRuntimeException {
    /**
     * Fixed because the exception is Serializable. Change it only when the serialized form changes
     * incompatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Only subclasses can create an instance without a message.
     */
    protected UserEventException() {
    }

    /**
     * @param message the description of the reason why this exception was thrown
     */
    public UserEventException(L10n message) {
        super(message);
    }

    /**
     * @param message the description of the reason why this exception was thrown
     * @param cause the cause of this exception
     */
    public UserEventException(L10n message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param cause the cause of this exception
     */
    public UserEventException(LocalizedRuntimeException cause) {
        // Wraps another localized exception as the cause.
        super(cause);
    }
}
