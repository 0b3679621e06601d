/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * null-safe list size and emptiness.
 */
package com.csks.common.commonutils;

import java.util.List;

public class ListUtils {

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
