package com.zennomex.hmall;

import com.zennomex.hmall.consumer.TimerCreater;
import com.zennomex.hmall.listener.DaoMessageListener;
import com.zennomex.hmall.service.IPromptService;
import com.zennomex.hmall.util.CodeMaker;
import com.zennomex.hmall.util.redis.config.MSGStringRedisTemplate;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.redis.listener.PatternTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

/**
 * The library as a caller uses it: a prompt, a time code and a one-second order timer.
 * Run with: mvn -q test-compile exec:java (Redis started as the README says).
 */
public class Example {

    public static void main(String[] args) throws InterruptedException {
        try (AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext("com.zennomex.hmall")) {
            IPromptService promptService = ctx.getBean(IPromptService.class);
            promptService.add("E0001", "order not found");
            System.out.println("prompt E0001: " + promptService.getMsg("E0001"));

            System.out.println("time code: " + ctx.getBean(CodeMaker.class).makeTimeCode("order", "01", "7", 6));

            // The caller's MessageConsumer gets the id of each order whose timer ran out.
            BlockingQueue<String> expired = new LinkedBlockingQueue<>();
            MSGStringRedisTemplate msgTemplate = ctx.getBean(MSGStringRedisTemplate.class);
            ctx.getBean(RedisMessageListenerContainer.class).addMessageListener(
                    new DaoMessageListener(msgTemplate, id -> {
                        expired.add(id);
                        return Collections.emptyMap();
                    }, "example-order"),
                    new PatternTopic("__keyevent@*__:expired"));
            new TimerCreater(msgTemplate).createTimer("example-order", "1001", TimeUnit.SECONDS, 1);
            System.out.println("timer expired for order: " + expired.poll(10, TimeUnit.SECONDS));
        }
    }
}
