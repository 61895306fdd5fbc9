/*
 * String constants naming the kinds of field condition: equal, match, range and page.
 */
package com.zennomex.hmall.util.redis.Field;

public interface FieldType {

    /**
     * equal
     */
    public static final String TYPE_EQUAL = "equal";

    /**
     * match
     */
    public static final String TYPE_MATCH = "match";

    /**
     * range
     */
    public static final String TYPE_RANGE = "range";

    /**
     * page
     */
    public static final String TYPE_PAGE = "page";
}
