// Stand-in for a platform class of the product: only what this module calls.
package com.hp.systinet.lang;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * String helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String createToString(Object bean) {
        StringBuilder text = new StringBuilder(bean.getClass().getSimpleName()).append('[');
        try {
            String separator = "";
            for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass(), Object.class)
                    .getPropertyDescriptors()) {
                text.append(separator).append(property.getName()).append('=')
                        .append(property.getReadMethod().invoke(bean));
                separator = ", ";
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return text.append(']').toString();
    }
}
