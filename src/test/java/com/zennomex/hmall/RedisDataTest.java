/*
 * Starts one Spring context for the whole class and runs each test against the data Redis through
 * its redisTemplate. Every key is prefixed with RUN, so counters and sorted sets start fresh on
 * each run. The first tests cover CodeMaker formats and counting, and a prompt round trip through
 * IPromptService. A further test checks that PullTask writes each set from its query into a sorted
 * set named prefix plus position. The push tests build a PushTask over a recording PushData and a
 * send function, then check which ids were updated, which rows were inserted and which ids are
 * left in the sorted set.
 */
package com.zennomex.hmall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennomex.hmall.data.PullTask;
import com.zennomex.hmall.data.PushData;
import com.zennomex.hmall.data.PushTask;
import com.zennomex.hmall.service.IPromptService;
import com.zennomex.hmall.util.CodeMaker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.redis.core.DefaultTypedTuple;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Codes, prompts, pulling ids and pushing them on, against the data Redis of a real context.
 */
class RedisDataTest {

    /**
     * Shared by all tests, so the context and its Redis connections are built once per class, not
     * once per test.
     */
    private static AnnotationConfigApplicationContext ctx;

    private static StringRedisTemplate redisTemplate;

    /** Keeps this run's keys apart from earlier runs' on the same Redis. */
    private static final String RUN = "test" + System.nanoTime();

    @BeforeAll
    static void start() {
        ctx = new AnnotationConfigApplicationContext("com.zennomex.hmall");
        redisTemplate = ctx.getBean("redisTemplate", StringRedisTemplate.class);
    }

    @AfterAll
    static void close() {
        ctx.close();
    }

    @Test
    void codesCountOnRedisAndArePadded() {
        CodeMaker codeMaker = ctx.getBean(CodeMaker.class);
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Expected form: today's yyyyMMdd, then "01" and "7", then the counter padded to width 4.
        // The RUN key is fresh, so the first call counts 1 and gives 0001 and the second gives
        // 0002.
        assertEquals(day + "01" + "7" + "0001", codeMaker.makeTimeCode(RUN, "01", "7", 4));
        assertEquals(day + "01" + "7" + "0002", codeMaker.makeTimeCode(RUN, "01", "7", 4));
        // Width 5 pads the first count to 00001.
        assertEquals("00001", codeMaker.makeProductCode(RUN, 5));
        // The prefix "A" comes before a counter of width 3, giving A001 and then A002.
        assertEquals("A001", codeMaker.makeUidCode(RUN, "A", 3));
        assertEquals("A002", codeMaker.makeUidCode(RUN, "A", 3));
        assertTrue(codeMaker.makeRandomNumber(6).matches("\\d{6}"));
    }

    @Test
    void promptsAreStoredAndReadBack() {
        IPromptService promptService = ctx.getBean(IPromptService.class);
        promptService.add(RUN + "1", "first");
        promptService.add(RUN + "2", "second");
        assertEquals("first", promptService.getMsg(RUN + "1"));
        assertEquals("second", promptService.getMsg(RUN + "2"));
        // An unknown code gives null, not an exception.
        assertNull(promptService.getMsg(RUN + "unknown"));
    }

    @Test
    void pulledIdsGoToOneSortedSetPerListPosition() {
        String prefix = RUN + "pull";
        // The query checks that it gets the field from the constructor and the number passed to
        // pull. It returns three sets, one per list position, with the middle one empty.
        new PullTask(prefix, (field, value, number) -> {
            assertEquals("status", field);
            assertEquals(2, number);
            return List.of(Set.of(new DefaultTypedTuple<>("a", 0.0), new DefaultTypedTuple<>("b", 0.0)),
                    Collections.emptySet(), Set.of(new DefaultTypedTuple<>("c", 0.0)));
        }, "status", "new", redisTemplate).pull(2);
        assertEquals(Set.of("a", "b"), redisTemplate.opsForZSet().range(prefix + "0", 0, -1));
        // The empty middle set leaves prefix + "1" with no members.
        assertEquals(0, redisTemplate.opsForZSet().size(prefix + "1"));
        assertEquals(Set.of("c"), redisTemplate.opsForZSet().range(prefix + "2", 0, -1));
    }

    @Test
    void pushSendsBatchesAndRecordsTheFailedOne() {
        String prefix = RUN + "push";
        for (String id : List.of("a", "b", "c", "d", "e")) {
            // The ids are seeded into set 3 because doPush(3, 2) below reads set number 3.
            redisTemplate.opsForZSet().add(prefix + "3", id, 0);
        }
        // Concurrent and synchronized collections, because updateData and insertData run on the
        // pool's two threads.
        Map<String, Map<String, Object>> updated = new ConcurrentHashMap<>();
        List<Map<String, Object>> inserted = Collections.synchronizedList(new ArrayList<>());
        // The batch holding "a" is accepted; the other is refused with one message row.
        PushTask pushTask = new PushTask(prefix, redisTemplate, Executors.newFixedThreadPool(2), "status", "sent",
                pushData(updated, inserted, () -> { }), list -> list.contains(Map.of("id", "a"))
                        ? Map.of("flag", "success")
                        : Map.of("flag", "fail", "message", List.of(Map.of("rows", list.size()))));
        // Set 3 is pushed with 2 threads, so the five ids are split into two batches that are sent
        // in parallel.
        pushTask.doPush(3, 2);
        pushTask.shutDownThreadPool();

        // 5 ids on 2 threads: a-b in the first batch, c-e in the last.
        assertEquals(new TreeSet<>(List.of("a", "b", "c", "d", "e")), new TreeSet<>(updated.keySet()));
        // "c" is in the refused batch, yet it is still updated with status=sent, so a refused
        // batch's ids are marked the same as an accepted one's.
        assertEquals(Map.of("status", "sent"), updated.get("c"));
        // The one inserted row is the refused batch's message row; its count of 3 shows that batch
        // held c, d and e.
        assertEquals(List.of(Map.of("rows", 3)), inserted);
        // Every id leaves the sorted set once its batch has been answered, whether the batch was
        // accepted or refused.
        assertEquals(0, redisTemplate.opsForZSet().size(prefix + "3"));
    }

    @Test
    void pushKeepsTheIdsItDidNotSend() {
        // The send of "a" throws, and "b" comes from a pull while the push runs.
        String prefix = RUN + "unsent";
        redisTemplate.opsForZSet().add(prefix + "0", "a", 0);
        Map<String, Map<String, Object>> updated = new ConcurrentHashMap<>();
        PushTask pushTask = new PushTask(prefix, redisTemplate, Executors.newFixedThreadPool(2), "status", "sent",
                pushData(updated, new ArrayList<>(), () -> redisTemplate.opsForZSet().add(prefix + "0", "b", 0)),
                list -> {
                    throw new IllegalStateException("order system unreachable");
                });
        pushTask.doPush(0, 2);
        pushTask.shutDownThreadPool();

        assertTrue(updated.isEmpty());
        // "a" stays because its send threw, and "b" stays because the push never read it.
        assertEquals(Set.of("a", "b"), redisTemplate.opsForZSet().range(prefix + "0", 0, -1));
    }

    @Test
    void anInterruptedPushKeepsItsIds() {
        String prefix = RUN + "interrupted";
        redisTemplate.opsForZSet().add(prefix + "0", "a", 0);
        Map<String, Map<String, Object>> updated = new ConcurrentHashMap<>();
        // The test thread is the one that runs doPush, so the send can interrupt it.
        Thread pusher = Thread.currentThread();
        PushTask pushTask = new PushTask(prefix, redisTemplate, Executors.newFixedThreadPool(1), "status", "sent",
                pushData(updated, new ArrayList<>(), () -> { }), list -> {
                    // The send interrupts the pushing thread, then sleeps up to 10 s, as a slow
                    // send would.
                    pusher.interrupt();
                    try {
                        Thread.sleep(10_000);
                    } catch (InterruptedException e) {
                        // cancelled by the interrupted push
                    }
                    return Map.of("flag", "success");
                });
        pushTask.doPush(0, 1);
        pushTask.shutDownThreadPool();

        // Thread.interrupted() checks the flag and also clears it, so later tests on this thread
        // are not interrupted.
        assertTrue(Thread.interrupted());
        assertTrue(updated.isEmpty());
        // An interrupted push neither updates nor removes the id it was sending.
        assertEquals(Set.of("a"), redisTemplate.opsForZSet().range(prefix + "0", 0, -1));
    }

    /**
     * Records updates and inserted rows; onQuery runs after each query, as a pull running meanwhile
     * would.
     */
    private static PushData pushData(Map<String, Map<String, Object>> updated, List<Map<String, Object>> inserted,
            Runnable onQuery) {
        return new PushData() {
            @Override
            public List<Map<String, ?>> queryDatas(Set<String> ids) {
                onQuery.run();
                // Each id becomes a one-field row {id: x}, which is what the send functions above
                // test with list.contains(Map.of("id", "a")).
                return ids.stream().map(id -> Map.of("id", id)).collect(Collectors.toList());
            }

            @Override
            public void updateData(String id, Map<String, Object> value) {
                // A second update for the same id replaces the first, so only the last value is
                // checked.
                updated.put(id, value);
            }

            @Override
            public void insertData(Map<String, Object> value) {
                inserted.add(value);
            }
        };
    }
}
