/*
 * Builds two Jedis connection factories, one for data and one for messaging, each aimed at the
 * host and port from its own pair of properties.
 */
package com.zennomex.hmall.util.redis.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;

/**
 * The data and msg Redis connections, read from redis.properties; a system property of the same
 * name (-Dredis.msg.port=6380) overrides the file.
 */
@Configuration
@PropertySource("classpath:redis.properties")
public class RedisConnectionConfig {

    @Bean(name = "dataJedisConnectionFactory")
    public JedisConnectionFactory dataJedisConnectionFactory(@Value("${redis.data.host}") String host,
            @Value("${redis.data.port}") int port) {
        return pointAt(new JedisConnectionFactory(), host, port);
    }

    @Bean(name = "msgRedisConnectionFactory")
    public MSGJedisConnectionFactory msgRedisConnectionFactory(@Value("${redis.msg.host}") String host,
            @Value("${redis.msg.port}") int port) {
        // Created as MSGJedisConnectionFactory so beans that need the msg connection can pick it
        // by type as well as by name.
        return pointAt(new MSGJedisConnectionFactory(), host, port);
    }

    /**
     * Only the standalone configuration's host and port are changed; every other setting keeps the
     * factory's default.
     */
    private static <T extends JedisConnectionFactory> T pointAt(T factory, String host, int port) {
        factory.getStandaloneConfiguration().setHostName(host);
        factory.getStandaloneConfiguration().setPort(port);
        return factory;
    }
}
