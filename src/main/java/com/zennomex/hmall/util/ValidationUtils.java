/*
 * Static checks on request-style maps and lists, each returning false on the first failed field
 * rather than throwing. A null or empty map fails every map check before any field is looked at.
 * The list variants fail on a null or empty list and otherwise apply the matching map check to
 * each element. An empty field array or pattern map therefore passes for any non-empty map.
 */
package com.zennomex.hmall.util;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.MapUtils;

public class ValidationUtils {

    /**
     * 根据map中的key字段，验证 map中该字段是否空值
     * @param map map
     * @param notNullFields 字段key
     * @return boolean
     */
    public static boolean validationMapNotNullField(Map<String, ?> map,
                                                           String[] notNullFields) {
        if (MapUtils.isEmpty(map)) {
            return false;
        }
        for (String field : notNullFields) {
            // A key that is absent and a key mapped to null both fail here.
            if (map.get(field) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 验证 map中该字段正则表达式
     * @param map map
     * @param patterns patterns
     * @return boolean
     */
    public static boolean validationMapPatternField(Map<String, ?> map,
                                                           Map<String, String> patterns) {
        if (MapUtils.isEmpty(map)) {
            return false;
        }
        Set<Map.Entry<String, String>> entrySet = patterns.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            // A null from the conversion, including a missing key, fails the check before any
            // regex is applied.
            String value = TypeUtils.objToString(map.get(entry.getKey()));
            if (value == null) {
                return false;
            }

            // The pattern is compiled anew for every entry on every call. matches() requires the
            // whole value to match, not just a part of it.
            Pattern pattern = Pattern.compile(entry.getValue());
            Matcher matcher = pattern.matcher(value);

            if (!matcher.matches()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断map字段是否为空或长度为0
     * @param map map
     * @param notNullList notNullList
     * @return boolean
     */
    @SuppressWarnings("unchecked")
    public static boolean validationMapNotEmptyContainList(Map<String, ?> map,
                                                                  String[] notNullList) {
        if (MapUtils.isEmpty(map)) {
            return false;
        }
        for (String field : notNullList) {
            // A field holding a non-List value throws ClassCastException here instead of returning
            // false.
            List<?> list = (List<?>) map.get(field);
            if (list == null || list.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断map字段是否存在 且非空
     * @param map map
     * @param notNullMap notNullMap
     * @return boolean
     */
    @SuppressWarnings("unchecked")
    public static boolean validationMapNotEmptyContainMap(Map<String, ?> map,
                                                                 String[] notNullMap) {
        if (MapUtils.isEmpty(map)) {
            return false;
        }
        for (String field : notNullMap) {
            // A non-Map value throws ClassCastException. A missing, null or empty map returns
            // false.
            Map containMap = (Map) map.get(field);
            if (MapUtils.isEmpty(containMap)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断list是否为空或长度为0
     * @param list list
     * @return boolean
     */
    public static boolean validationListNotNull(List<?> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * 判断map是否为空或长度为0
     * @param map map
     * @return boolean
     */
    public static boolean validationMapNotNull(Map<?, ?> map) {
        if (map == null || map.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * 验证list<map>中的字段是否符合正则表达式
     * @param list list
     * @param patterns patterns
     * @return boolean
     */
    public static boolean validationListContainMapPatternField(List<Map<String, ?>> list,
                                                                      Map<String, String> patterns) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (Map<String, ?> map : list) {
            // One failing element fails the whole list, and the remaining elements are not
            // checked.
            if (!validationMapPatternField(map, patterns)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 验证list中每个map的notNullFields字段均非空
     * @param list list
     * @param notNullFields notNullFields
     * @return boolean
     */
    public static boolean validationListContainMapNotNull(List<Map<String, ?>> list,
                                                                 String[] notNullFields) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (Map<String, ?> map : list) {
            // Each element, including a null or empty map, must hold every listed field with a
            // non-null value.
            if (!validationMapNotNullField(map, notNullFields)) {
                return false;
            }
        }
        return true;
    }
}
