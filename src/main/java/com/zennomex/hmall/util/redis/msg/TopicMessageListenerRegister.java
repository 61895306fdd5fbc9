package com.zennomex.hmall.util.redis.msg;

import java.util.Collection;
import java.util.HashMap;

import org.springframework.data.redis.connection.MessageListener;
import org.springframework.data.redis.listener.Topic;

/**
 * 监听注册: each listener with its topics, handed to redisMessageListenerContainer when it is
 * built.
 */
public class TopicMessageListenerRegister extends HashMap<MessageListener, Collection<? extends Topic>> {

    private static final long serialVersionUID = 1L;
}
