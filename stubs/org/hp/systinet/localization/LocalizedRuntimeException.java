// Stand-in for a platform class of the product: only what this module calls.
package org.hp.systinet.localization;

/**
 * Unchecked exception whose message is the text of an {@link L10n}.
 */
public class LocalizedRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    protected LocalizedRuntimeException() {
    }

    public LocalizedRuntimeException(L10n message) {
        super(message.getString());
    }

    public LocalizedRuntimeException(L10n message, Throwable cause) {
        super(message.getString(), cause);
    }

    public LocalizedRuntimeException(LocalizedRuntimeException cause) {
        super(cause.getMessage(), cause);
    }
}
