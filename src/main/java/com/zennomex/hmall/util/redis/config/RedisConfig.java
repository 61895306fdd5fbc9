/*
 * Builds the Redis templates and JSON mappers for two connections. The message template is bound
 * to the MSG factory and the plain string template to the data factory. Both factories are
 * injected by bean name and come from outside this class.
 */
package com.zennomex.hmall.util.redis.config;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennomex.hmall.util.json.JsonMapper;

import javax.annotation.Resource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

@Configuration
public class RedisConfig {

    @Resource(name = "dataJedisConnectionFactory")
    private JedisConnectionFactory dataJedisConnectionFactory;

    @Resource(name = "msgRedisConnectionFactory")
    private MSGJedisConnectionFactory jedisConnectionFactory;

    @Bean(name = "msgStringRedisTemplate")
    public MSGStringRedisTemplate msgStringRedisTemplate() {
        MSGStringRedisTemplate redisTemplate = new MSGStringRedisTemplate();
        redisTemplate.setConnectionFactory(jedisConnectionFactory);
        return redisTemplate;
    }

    /**
     * CodeMaker injects this bean by the name "redisTemplate", so its counters live on the data
     * connection.
     */
    @Bean(name = "redisTemplate")
    public StringRedisTemplate stringRedisTemplate() {
        StringRedisTemplate redisTemplate = new StringRedisTemplate();
        redisTemplate.setConnectionFactory(dataJedisConnectionFactory);
        return redisTemplate;
    }

    @Bean(name = "msgObjectMapper")
    public ObjectMapper makeMsgObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // Properties marked as ignored are skipped during deserialization instead of raising an
        // error.
        mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        return mapper;
    }

    @Bean(name = "msgJsonMapper")
    public JsonMapper makeMsgJsonMapper() {
        return new JsonMapper();
    }
}
