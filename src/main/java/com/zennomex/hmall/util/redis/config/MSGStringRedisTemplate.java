package com.zennomex.hmall.util.redis.config;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * msgRedis模板
 */
public class MSGStringRedisTemplate extends StringRedisTemplate {

    /**
     * Its own type keeps the message template apart from the data "redisTemplate", as
     * MSGJedisConnectionFactory does for the factory.
     */
    public MSGStringRedisTemplate() {
        super();
    }
}
