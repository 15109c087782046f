// Stand-in for a platform class of the product: only what this module calls.
package com.hp.systinet.annotation.api;

/**
 * Marks a type of the public API.
 */
public @interface Public {
}
