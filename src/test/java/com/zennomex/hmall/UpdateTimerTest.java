/*
 * Builds an UpdateTimer over a GetAndSetData that keeps records and timers in two maps, so each
 * test can seed records and read back what UpdateTimer wrote. Records are seeded the way a Redis
 * hash returns them, with started and expectTime as strings. The tests check the returned status,
 * the rewritten fields, and the timer's key and interval.
 */
package com.zennomex.hmall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennomex.hmall.timer.GetAndSetData;
import com.zennomex.hmall.timer.UpdateTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Rescheduling through the caller's GetAndSetData, with records as they come out of a Redis hash.
 */
class UpdateTimerTest {

    private final Map<String, Map<String, Object>> records = new HashMap<>();

    private final Map<String, Long> timers = new HashMap<>();

    /**
     * The assertions show the timer key is the third argument, the fourth, then the id: "order=1"
     * for id "1".
     */
    private final UpdateTimer updateTimer = new UpdateTimer("expectTime", "started", "order", "=",
            new GetAndSetData() {
                @Override
                public void setData(Map<String, Object> data) {
                    // Stores by the record's own id, replacing the whole map that was there.
                    records.put((String) data.get("id"), data);
                }

                @Override
                public Map<String, Object> getDataById(String id) {
                    return records.get(id);
                }

                @Override
                public void setTimer(String key, long interval) {
                    timers.put(key, interval);
                }
            });

    private void record(String id, String started, String expectTime) throws ParseException {
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        data.put("started", started);
        // expectTime is stored as a string of epoch milliseconds, as a hash field would hold it.
        data.put("expectTime", String.valueOf(parse(expectTime)));
        records.put(id, data);
    }

    private static long parse(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
    }

    @Test
    void updateByDateGivesEachStatus() throws ParseException {
        record("1", "true", "2090-01-01 00:00:00");
        record("2", "false", "2090-01-01 00:00:00");

        // Id "0" has no record, so the result is EMPTY.
        assertEquals(UpdateTimer.EMPTY, updateTimer.update("0", "2091-01-01 00:00:00", false));
        // Record 2 has started "false", so without ignore it cannot be changed.
        assertEquals(UpdateTimer.UN_MODIFIABLE, updateTimer.update("2", "2091-01-01 00:00:00", false));
        // The new date is one second before the stored 2090-01-01 expectTime, still in the future,
        // and it gives LESS_NOW.
        assertEquals(UpdateTimer.LESS_NOW, updateTimer.update("1", "2089-12-31 23:59:59", false));
        // None of the three refused calls set a timer.
        assertTrue(timers.isEmpty());

        assertEquals(UpdateTimer.SUCCESS, updateTimer.update("1", "2091-01-01 00:00:00", false));
        // expectTime is written back as a Long, which assertEquals compares as a boxed long, not
        // as the string it was seeded with.
        assertEquals(parse("2091-01-01 00:00:00"), records.get("1").get("expectTime"));
        long interval = timers.get("order=1");
        // The interval is the time from now to the new date; the check allows a minute of drift
        // between the two clock reads.
        assertTrue(Math.abs(parse("2091-01-01 00:00:00") - System.currentTimeMillis() - interval) < 60_000);

        // ignore lets a record that was never started be rescheduled, and starts it.
        assertEquals(UpdateTimer.SUCCESS, updateTimer.update("2", "2091-01-01 00:00:00", true));
        // started comes back as Boolean true, not as the string "true".
        assertEquals(true, records.get("2").get("started"));
    }

    @Test
    void updateByDaysStartsTheTimerThatManyDaysAhead() throws ParseException {
        record("3", "false", "2000-01-01 00:00:00");
        long before = System.currentTimeMillis();

        // Record 3 was not started and its expectTime is in the past, yet updating by days still
        // succeeds.
        assertEquals(UpdateTimer.SUCCESS, updateTimer.update("3", 30));
        // 30 days is 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, given exactly.
        assertEquals(30L * 24 * 3600 * 1000, timers.get("order=3"));
        Map<String, Object> data = records.get("3");
        assertEquals(true, data.get("started"));
        // Updating by days also sets isClosedAfterSale to false.
        assertEquals(false, data.get("isClosedAfterSale"));
        // The new expectTime is at least the time read before the call plus the 30-day interval.
        assertTrue((Long) data.get("expectTime") >= before + 30L * 24 * 3600 * 1000);
    }
}
