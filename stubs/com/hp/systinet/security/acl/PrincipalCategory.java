// Stand-in for a platform class of the product: only what this module calls.
package com.hp.systinet.security.acl;

/**
 * Category of a security principal.
 */
public class PrincipalCategory {
    public static final PrincipalCategory USER = new PrincipalCategory("user");
    public static final PrincipalCategory GROUP = new PrincipalCategory("group");
    public static final PrincipalCategory ROLE = new PrincipalCategory("role");

    private final String category;

    public PrincipalCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
