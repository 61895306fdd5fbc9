/*
 * Plain unit checks, with no Spring context or Redis. They cover the ValidationUtils map and list
 * checks, the DateUtils steps and CurrentUser's defaults. The expected values also show how each
 * check treats a null, an empty list or an empty map.
 */
package com.zennomex.hmall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennomex.hmall.dto.CurrentUser;
import com.zennomex.hmall.util.DateUtils;
import com.zennomex.hmall.util.TypeUtils;
import com.zennomex.hmall.util.ValidationUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Input checks, date steps and the current user.
 */
class UtilsTest {

    @Test
    void checksFailOnMissingNullOrMismatchedFields() {
        // One map holds an Integer, a null value and a one-element list, to exercise each kind of
        // check.
        Map<String, Object> map = new HashMap<>();
        map.put("code", 12);
        map.put("name", null);
        map.put("items", List.of(1));
        String[] code = {"code"};

        assertNull(TypeUtils.objToString(null));
        assertTrue(ValidationUtils.validationMapNotNullField(map, code));
        // "name" is present but null, which fails the not-null check.
        assertFalse(ValidationUtils.validationMapNotNullField(map, new String[] {"code", "name"}));
        // An empty map fails even when no fields are required.
        assertFalse(ValidationUtils.validationMapNotNullField(Collections.emptyMap(), new String[0]));

        // The Integer 12 passes the digit pattern, though it is not a string.
        assertTrue(ValidationUtils.validationMapPatternField(map, Map.of("code", "\\d+")));
        assertFalse(ValidationUtils.validationMapPatternField(Map.of("code", "12a"), Map.of("code", "\\d+")));
        // A null value fails even ".*".
        assertFalse(ValidationUtils.validationMapPatternField(map, Map.of("name", ".*")));

        assertTrue(ValidationUtils.validationMapNotEmptyContainList(map, new String[] {"items"}));
        // A present but empty list fails.
        assertFalse(ValidationUtils.validationMapNotEmptyContainList(Map.of("items", List.of()), new String[] {"items"}));

        assertTrue(ValidationUtils.validationListContainMapNotNull(List.of(map), code));
        // An empty list of maps fails.
        assertFalse(ValidationUtils.validationListContainMapPatternField(List.of(), Map.of()));
        // One failing map makes the whole list fail.
        assertFalse(ValidationUtils.validationListContainMapPatternField(List.of(map, Map.of("code", "x")),
                Map.of("code", "\\d+")));
    }

    @Test
    void dateStepsCountFromMidnightHoursAndMinutes() {
        Calendar at = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the times below are exact: 2026-03-10
        // 22:00 in the default time zone.
        at.clear();
        at.set(2026, Calendar.MARCH, 10, 22, 0);
        Calendar midnight = Calendar.getInstance();
        midnight.clear();
        midnight.set(2026, Calendar.MARCH, 11);

        // Zero days gives the next midnight, 00:00 on the 11th.
        assertEquals(midnight.getTimeInMillis(), DateUtils.nextIntervalDate(at.getTime(), 0));
        midnight.add(Calendar.DATE, 2);
        // Two days gives the midnight two days after that, the 13th.
        assertEquals(midnight.getTimeInMillis(), DateUtils.nextIntervalDate(at.getTime(), 2));
        // From 22:00 to midnight is 2 hours, returned as 7,200,000 ms.
        assertEquals(7_200_000L, DateUtils.intervalSeconds(at.getTime(), 0));
        // 1000 hours is 3,600,000,000 ms, which is more than Integer.MAX_VALUE (2,147,483,647), so
        // the step must be computed in long.
        assertEquals(at.getTimeInMillis() + 1000L * 3600 * 1000, DateUtils.nextHoursDate(at.getTime(), 1000));
        assertEquals(at.getTimeInMillis() + 90 * 60_000L, DateUtils.nextMinsDate(at.getTime(), 90));
    }

    @Test
    void currentUserTakesTheMapAndFallsBackToDefaults() {
        // An empty map gives "" for the id, 1 for groups and "N" for the blacklist flag.
        CurrentUser empty = new CurrentUser(Collections.emptyMap());
        assertEquals("", empty.getUserId());
        assertEquals(1, empty.getGroups());
        assertEquals("N", empty.getIsBlackList());

        Map<String, Object> map = new HashMap<>();
        map.put("userId", 42L);
        map.put("name", "Li");
        map.put("groups", 3);
        map.put("isBlackList", "Y");
        CurrentUser user = new CurrentUser(map);
        // The Long 42 comes back as the string "42".
        assertEquals("42", user.getUserId());
        assertEquals("Li", user.getName());
        // A missing email gives "", not null.
        assertEquals("", user.getEmail());
        assertEquals(3, user.getGroups());
        assertEquals("Y", user.getIsBlackList());
    }
}
