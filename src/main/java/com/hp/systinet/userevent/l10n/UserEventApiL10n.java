package com.hp.systinet.userevent.l10n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.hp.systinet.localization.L10n;

/**
 * Class for accessing localized messages in the UserEvent API.
 *
 * @see L10n
 */
public class UserEventApiL10n extends L10n {
    private static final long serialVersionUID = 1L;

    /** The base name of the resource bundle for the user event API. */
    private static final String BUNDLE_NAME = UserEventApiL10n.class.getPackage().getName() + ".UserEventApiMessages";

    /**
     * Creates an instance of the class.
     *
     * @param key the resource key
     */
    public UserEventApiL10n(String key) {
        // A call with just a key resolves to this constructor, not the varargs one.
        super(key);
    }

    /**
     * Creates an instance of the class.
     *
     * @param key the resource key
     * @param arguments the message arguments
     */
    public UserEventApiL10n(String key, Object... arguments) {
        // The arguments fill the placeholders of the message found under the key.
        super(key, arguments);
    }

    /**
     * The bundle name is derived from this class's package. Moving the class changes which bundle
     * is loaded, and a missing bundle throws MissingResourceException.
     */
    protected ResourceBundle getBundle(Locale locale) throws MissingResourceException {
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }
}
