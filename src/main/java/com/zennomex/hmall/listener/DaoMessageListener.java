/*
 * Turns each Redis message into an id for the consumer. The body is decoded with the template's
 * value serializer and kept only if it contains the prefix. It is then split on the sign into
 * exactly two parts, and the second part is passed on.
 */
package com.zennomex.hmall.listener;

import com.zennomex.hmall.consumer.MessageConsumer;

import org.springframework.data.redis.connection.Message;
import org.springframework.data.redis.connection.MessageListener;
import org.springframework.data.redis.core.StringRedisTemplate;

public class DaoMessageListener implements MessageListener {

    private StringRedisTemplate redisTemplate;

    private MessageConsumer consumer;

    private String prefix;

    private String sign = "=";

    private String errorMsg = "errorCode";

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public DaoMessageListener(StringRedisTemplate redisTemplate, MessageConsumer consumer, String prefix) {
        this.redisTemplate = redisTemplate;
        this.consumer = consumer;
        this.prefix = prefix;
    }

    public DaoMessageListener(StringRedisTemplate redisTemplate, MessageConsumer consumer, String prefix, String sign) {
        this.redisTemplate = redisTemplate;
        this.consumer = consumer;
        this.prefix = prefix;
        this.sign = sign;
    }

    @Override
    public void onMessage(Message message, byte[] bytes) {
        byte[] contents = message.getBody();
        // The body is decoded by the injected template's value serializer, so it must be
        // serialized the same way.
        String deleteKey = (String) this.redisTemplate.getValueSerializer().deserialize(contents);
        if (!deleteKey.contains(prefix)) {
            return;
        }
        // split treats the sign as a regex. With "=", "order=42" yields "42", while "a=b=c" (three
        // parts) and "order=" (trailing empty part dropped, one part) are both ignored.
        String[] infos = deleteKey.split(this.sign);
        if (infos.length != 2) {
            return;
        }
        String id = infos[1];
        consumer.consumption(id);
    }

}
