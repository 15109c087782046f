package com.hp.systinet.userevent;

import com.hp.systinet.annotation.NotNull;
import com.hp.systinet.security.acl.PrincipalCategory;
import com.hp.systinet.userevent.l10n.UserEventApiL10n;

import java.util.HashMap;
import java.util.Map;

/**
 * Type of principal associated with an actor.
 */
public enum PrincipalType {
    USER(PrincipalCategory.USER),
    GROUP(PrincipalCategory.GROUP),
    ROLE(PrincipalCategory.ROLE);

    /**
     * Keyed by the category string, so any PrincipalCategory with an equal string finds the same
     * constant. It is filled in the static block because enum constants are built before static
     * fields are set, so the constructor cannot add to this map.
     */
    private static final Map<String, PrincipalType> categoryToEnum = new HashMap<String, PrincipalType>();
    static {
        for (PrincipalType enumValue : values()) {
            categoryToEnum.put(enumValue.categoryString, enumValue);
        }
    }

    private String categoryString;

    PrincipalType(PrincipalCategory category) {
        this.categoryString = category.getCategory();
    }

    /**
     * Gets the represented principal category.
     *
     * @return the category
     */
    @NotNull
    public PrincipalCategory toPrincipalCategory() {
        // Each call returns a new PrincipalCategory instance.
        return new PrincipalCategory(categoryString);
    }

    /**
     * Returns the appropriate enum constant for given principal category.
     *
     * @param category the category to get enum for, may not be <code>null</code>
     * @return the enum constant
     * @throws IllegalArgumentException if this enum type has no constant for the specified category
     */
    @NotNull
    public static PrincipalType valueOf(@NotNull PrincipalCategory category) {
        PrincipalType value = categoryToEnum.get(category.getCategory());
        // An unknown category throws instead of returning null.
        if (value == null) {
            throw new IllegalArgumentException(new UserEventApiL10n(
                    "principalType.unrecognized-category-error", category.getCategory()).getString());
        }
        return value;
    }
}
