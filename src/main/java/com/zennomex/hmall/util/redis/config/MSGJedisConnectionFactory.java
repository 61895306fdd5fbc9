/*
 * A Jedis connection factory for the message Redis. It adds no behaviour to
 * JedisConnectionFactory, and each constructor only forwards to the matching superclass
 * constructor. Its separate type lets RedisConfig inject it, as msgRedisConnectionFactory, apart
 * from the data connection factory.
 */
package com.zennomex.hmall.util.redis.config;

import org.springframework.data.redis.connection.RedisClusterConfiguration;
import org.springframework.data.redis.connection.RedisSentinelConfiguration;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;

import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisShardInfo;

/**
 * msgRedis连接工厂
 */
public class MSGJedisConnectionFactory extends JedisConnectionFactory {

    /**
     * Built this way, the superclass's own default connection settings apply until they are
     * configured.
     */
    public MSGJedisConnectionFactory() {
        super();
    }

    public MSGJedisConnectionFactory(JedisPoolConfig poolConfig) {
        super(poolConfig);
    }

    public MSGJedisConnectionFactory(JedisShardInfo shardInfo) {
        super(shardInfo);
    }

    public MSGJedisConnectionFactory(
            RedisClusterConfiguration clusterConfig, JedisPoolConfig poolConfig) {
        super(clusterConfig, poolConfig);
    }

    public MSGJedisConnectionFactory(RedisClusterConfiguration clusterConfig) {
        super(clusterConfig);
    }

    public MSGJedisConnectionFactory(
            RedisSentinelConfiguration sentinelConfig, JedisPoolConfig poolConfig) {
        super(sentinelConfig, poolConfig);
    }

    public MSGJedisConnectionFactory(RedisSentinelConfiguration sentinelConfig) {
        super(sentinelConfig);
    }

}
