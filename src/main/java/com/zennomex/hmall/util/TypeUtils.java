package com.zennomex.hmall.util;

/**
 * Reads loosely typed values, such as those kept as strings in Redis hashes ("true",
 * "1700000000000") or handed in as Boolean and numbers.
 */
public class TypeUtils {

    /**
     * null stays null; anything else gives its toString().
     */
    public static String objToString(Object obj) {
        return obj == null ? null : obj.toString();
    }

    /**
     * A missing value gives false; a string counts as true only when it reads "true".
     */
    public static boolean objToBoolean(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        return Boolean.parseBoolean(obj.toString());
    }

    /**
     * A missing value gives 0; a string must hold a whole number.
     */
    public static long objTolong(Object obj) {
        if (obj == null) {
            return 0;
        }
        if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }
        return Long.parseLong(obj.toString());
    }
}
