/*
 * One daemon thread drains every registered Redis list on the msg template and gives each popped
 * string to the consumer registered for that list. The consumer map is concurrent and is read
 * again on each pass, so addConsumer works while the thread runs. The worker field is also the
 * running flag. start sets it. stop clears it, then interrupts and joins the thread. The loop ends
 * when it sees null or is interrupted while sleeping.
 */
package com.zennomex.hmall.util.redis.msg;

import com.zennomex.hmall.consumer.MessageConsumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.SmartLifecycle;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * 队列消息分发: one thread, started and stopped with the context, pops every queue it holds on the
 * msg Redis and hands each message, oldest first, to that queue's consumer.
 */
public class QueueListenerContainer implements SmartLifecycle {

    /**
     * After a pass that popped nothing the thread sleeps this long, so empty queues are polled at
     * most about ten times a second instead of in a busy loop.
     */
    private static final long IDLE_MILLS = 100;

    private static Logger logger = LogManager.getLogger(QueueListenerContainer.class);

    @Resource(name = "msgStringRedisTemplate")
    private StringRedisTemplate redisTemplate;

    private final Map<String, MessageConsumer> consumers = new ConcurrentHashMap<>();

    private volatile Thread worker;

    /**
     * @param queue    队列名
     * @param consumer 该队列的消费者
     */
    public void addConsumer(String queue, MessageConsumer consumer) {
        consumers.put(queue, consumer);
    }

    @Override
    public void start() {
        worker = new Thread(this::dispatch, "queueListenerContainer");
        worker.setDaemon(true);
        worker.start();
    }

    @Override
    public void stop() {
        Thread thread = worker;
        // Clearing worker before interrupting lets the loops stop between messages even when the
        // interrupt lands during a Redis call rather than during the sleep.
        worker = null;
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Keeps the caller's interrupt flag set, since this catch would otherwise swallow it.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean isRunning() {
        return worker != null;
    }

    private void dispatch() {
        while (worker != null) {
            // Stays true only when no queue gave a message in this pass; a pass that consumed
            // anything starts the next one at once.
            boolean idle = true;
            try {
                for (Map.Entry<String, MessageConsumer> entry : consumers.entrySet()) {
                    String message;
                    while (worker != null && (message = redisTemplate.opsForList().rightPop(entry.getKey())) != null) {
                        idle = false;
                        entry.getValue().consumption(message);
                    }
                }
            } catch (RuntimeException e) {
                // A failing pop or consumer ends the pass, and the remaining queues wait for the
                // next one; a message already popped when its consumer throws is not put back.
                logger.error("queue dispatch failed", e);
            }
            if (idle) {
                try {
                    Thread.sleep(IDLE_MILLS);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends the thread at once.
                    return;
                }
            }
        }
    }
}
