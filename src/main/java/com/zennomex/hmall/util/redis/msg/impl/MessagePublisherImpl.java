/*
 * Turns each message into JSON with msgJsonMapper, then sends it through the msg Redis template,
 * either published on a channel or pushed onto a list.
 */
package com.zennomex.hmall.util.redis.msg.impl;

import com.zennomex.hmall.util.json.JsonMapper;
import com.zennomex.hmall.util.redis.msg.IMessagePublisher;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;

public class MessagePublisherImpl implements IMessagePublisher {

    @Resource(name = "msgStringRedisTemplate")
    private StringRedisTemplate redisTemplate;

    @Resource(name = "msgJsonMapper")
    private JsonMapper jsonMapper;

    @Override
    public void publish(String channel, Object message) {
        // Redis pub/sub keeps nothing, so a message published while no listener is subscribed to
        // the channel is lost.
        redisTemplate.convertAndSend(channel, jsonMapper.toJson(message));
    }

    /**
     * Pushed on the left; QueueListenerContainer pops on the right, so the oldest comes first.
     */
    @Override
    public void push(String queue, Object message) {
        redisTemplate.opsForList().leftPush(queue, jsonMapper.toJson(message));
    }
}
