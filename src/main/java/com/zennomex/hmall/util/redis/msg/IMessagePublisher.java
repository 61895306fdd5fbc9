package com.zennomex.hmall.util.redis.msg;

/**
 * 发布消息: each object is sent as JSON on the msg Redis.
 */
public interface IMessagePublisher {

    /**
     * 发布到频道, for the listeners of redisMessageListenerContainer
     * @param channel 频道
     * @param message 消息对象
     */
    void publish(String channel, Object message);

    /**
     * 放入队列 (a Redis list), for QueueListenerContainer
     * @param queue 队列名
     * @param message 消息对象
     */
    void push(String queue, Object message);
}
