// Stand-in for a platform class of the product: only what this module calls.
package org.hp.systinet.localization;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A localizable message: a key of a resource bundle and the arguments of its text.
 */
public abstract class L10n implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String key;
    private final Object[] arguments;

    protected L10n(String key, Object... arguments) {
        this.key = key;
        this.arguments = arguments;
    }

    protected abstract ResourceBundle getBundle(Locale locale);

    public String getString() {
        return MessageFormat.format(getBundle(Locale.getDefault()).getString(key), arguments);
    }
}
