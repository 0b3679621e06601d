/*
 * Replacement of the outside common library com.csks.common, written from the app's callers:
 * null-safe string helpers.
 */
package com.csks.common.commonutils;

public class StringUtils {

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 变成 ""
     */
    public static String isEmptyStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * null 或 "" 变成 "0"（结果交给 parseDouble / parseInt）
     */
    public static String isEmptyStrZero(Object value) {
        if (value == null || value.toString().length() == 0) {
            return "0";
        }
        return value.toString();
    }
}
