/*
 * Starts one context for the class and works against the msg Redis. It sets key-expiry timers with
 * TimerCreater, TimerDeleter and DaoMessageListener, and sends channel messages and list queues
 * through the msgMessagePublisher bean. Each test registers a listener or consumer that adds what
 * it gets to the received queue, then polls that queue with a timeout. A message that never
 * arrives therefore fails the assertion instead of hanging the test. RUN keeps timer, channel and
 * queue names unique to each run.
 */
package com.zennomex.hmall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zennomex.hmall.consumer.MessageConsumer;
import com.zennomex.hmall.consumer.TimerCreater;
import com.zennomex.hmall.consumer.TimerDeleter;
import com.zennomex.hmall.listener.DaoMessageListener;
import com.zennomex.hmall.util.redis.msg.IMessagePublisher;
import com.zennomex.hmall.util.redis.msg.QueueListenerContainer;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.PatternTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

/**
 * Order timers, topics and queues on the msg Redis of a real context.
 */
class RedisMessagingTest {

    private static AnnotationConfigApplicationContext ctx;

    private static final String RUN = "test" + System.nanoTime();

    /**
     * JUnit makes a new instance for each test by default, so each test starts with an empty
     * queue.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    /** The caller's consumer: it keeps what arrives. */
    private final MessageConsumer consumer = message -> {
        received.add(message);
        return Collections.emptyMap();
    };

    @BeforeAll
    static void start() {
        ctx = new AnnotationConfigApplicationContext("com.zennomex.hmall");
    }

    @AfterAll
    static void close() {
        ctx.close();
    }

    @Test
    void expiredTimerReachesTheConsumerAndDeletedOneNever() throws InterruptedException {
        StringRedisTemplate msgTemplate = ctx.getBean("msgStringRedisTemplate", StringRedisTemplate.class);
        // The pattern subscribes to key-expired events in every database. Redis sends these only
        // when its notify-keyspace-events setting turns them on.
        ctx.getBean(RedisMessageListenerContainer.class).addMessageListener(
                new DaoMessageListener(msgTemplate, consumer, RUN), new PatternTopic("__keyevent@*__:expired"));
        // Two timers of one second each; the second is deleted before it can expire.
        new TimerCreater(msgTemplate).createTimer(RUN, "1", TimeUnit.SECONDS, 1);
        new TimerCreater(msgTemplate).createTimer(RUN, "2", TimeUnit.SECONDS, 1);
        new TimerDeleter(msgTemplate).deleteTimer(RUN, "2");

        // The 10 s wait allows for Redis expiring a key some time after its deadline, not exactly
        // when it falls due.
        assertEquals("1", received.poll(10, TimeUnit.SECONDS));
        // Waiting 2 more seconds shows the deleted timer never fires.
        assertNull(received.poll(2, TimeUnit.SECONDS));
    }

    @Test
    void publishedObjectReachesTheChannelListenerAsJson() throws InterruptedException {
        ctx.getBean(RedisMessageListenerContainer.class).addMessageListener(
                (message, pattern) -> received.add(new String(message.getBody())), new ChannelTopic(RUN));
        ctx.getBean("msgMessagePublisher", IMessagePublisher.class).publish(RUN, Map.of("orderId", 7));

        // Jackson writes Map.of("orderId", 7) as {"orderId":7}, with the number unquoted.
        assertEquals("{\"orderId\":7}", received.poll(5, TimeUnit.SECONDS));
    }

    @Test
    void queuedObjectsReachTheQueueConsumerOldestFirst() throws InterruptedException {
        IMessagePublisher publisher = ctx.getBean("msgMessagePublisher", IMessagePublisher.class);
        // Both messages are pushed before any consumer exists; they wait in the list until the
        // container's next pass finds the new queue.
        publisher.push(RUN, Map.of("n", 1));
        publisher.push(RUN, Map.of("n", 2));
        ctx.getBean(QueueListenerContainer.class).addConsumer(RUN, consumer);

        // n=1 arrives first because push adds on the left and the container pops on the right.
        assertEquals("{\"n\":1}", received.poll(5, TimeUnit.SECONDS));
        assertEquals("{\"n\":2}", received.poll(5, TimeUnit.SECONDS));
    }
}
