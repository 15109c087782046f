// Stand-in for a platform class of the product: only what this module calls.
package com.hp.systinet.annotation;

/**
 * Marks a value that is never <code>null</code>.
 */
public @interface NotNull {
}
