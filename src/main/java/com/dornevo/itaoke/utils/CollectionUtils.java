/*
 * Returns true for a null or empty collection.
 */
package com.dornevo.itaoke.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection c) {
        return null == c || c.isEmpty();
    }
}
