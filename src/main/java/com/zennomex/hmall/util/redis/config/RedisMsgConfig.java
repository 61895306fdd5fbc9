/*
 * Sets up Redis publish/subscribe on the msg connection. It declares the publisher, a string
 * serializer for decoding received messages, the queue dispatch container and the topic listener
 * register. The listener container is then wired from that register, so the register bean must
 * exist when the container is built. Any change to how listeners map to topics goes through the
 * "messageListeners" bean.
 */
package com.zennomex.hmall.util.redis.config;

import com.zennomex.hmall.util.redis.msg.IMessagePublisher;
import com.zennomex.hmall.util.redis.msg.QueueListenerContainer;
import com.zennomex.hmall.util.redis.msg.TopicMessageListenerRegister;
import com.zennomex.hmall.util.redis.msg.impl.MessagePublisherImpl;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.MessageListener;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.Topic;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * IMessagePublisher  发布消息
 * StringRedisSerializer 在 listner 拿到监听消息并反序列化
 * QueueListenerContainer 队列消息分发
 * TopicMessageListenerRegister 监听注册(Distribution)
 */
@Configuration
public class RedisMsgConfig {

    @Autowired
    private ApplicationContext ctx;

    @Resource(name = "msgRedisConnectionFactory")
    private RedisConnectionFactory connectionFactory;

    @Bean(name = "msgMessagePublisher")
    public IMessagePublisher messagePublisher() {
        return new MessagePublisherImpl();
    }

    @Bean(name = "stringRedisSerializer")
    public StringRedisSerializer stringRedisSerializer() {
        return new StringRedisSerializer();
    }

    @Bean(name = "queueListenerContainer")
    public QueueListenerContainer queueListenerContainer() {
        return new QueueListenerContainer();
    }

    @Bean(name = "messageListeners")
    public TopicMessageListenerRegister messageListeners() {
        return new TopicMessageListenerRegister();
    }

    @Bean(name = "redisMessageListenerContainer")
    public RedisMessageListenerContainer redisMessageListenerContainer() {
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        // The register is fetched by bean name from the context, not through the @Bean method, and
        // is cast to the listener-to-topics map that the container subscribes with. If that bean
        // is not such a Map, startup fails with a ClassCastException.
        Map<? extends MessageListener, Collection<? extends Topic>> listeners =
                (Map<? extends MessageListener, Collection<? extends Topic>>) ctx
                        .getBean("messageListeners");
        // It uses the msg factory, so subscriptions never run on the data connection.
        container.setConnectionFactory(connectionFactory);
        // After the subscription connection fails, the container waits 10,000 ms before each
        // reconnect attempt.
        container.setRecoveryInterval(10000);
        container.setMessageListeners(listeners);
        return container;
    }
}
