package com.zennomex.hmall.consumer;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * @Description 定时任务创建者
 */
public class TimerCreater {
	
	private StringRedisTemplate redisTemplate;
	private String splitSign="=";//分割符
	private String defaultValue="0";//默认值
	
	public TimerCreater(StringRedisTemplate redisTemplate) {
		super();
		this.redisTemplate = redisTemplate;
	}
	
	/**
	 * A custom separator must equal the one given to TimerDeleter, or deletes will miss the key.
	 */
	public TimerCreater(StringRedisTemplate redisTemplate,String splitSign,String defaultValue) {
		super();
		this.redisTemplate = redisTemplate;
		this.splitSign=splitSign;
		this.defaultValue=defaultValue;
	}
	
	/**
	 * 创建定时任务
	 * @param prefix 前缀
	 * @param id 定时任务id，需要解析
	 * @param unit 时间单位
	 * @param times 时间
	 */
	public void createTimer(String prefix,String id,TimeUnit unit,long times) {
		//存入到redis中
		String key=prefix+splitSign+id;
		// The timer is the key's time-to-live: prefix "order", id "12" and 30 MINUTES give key
		// "order=12", which expires after 30 minutes.
		redisTemplate.opsForValue().set(key, defaultValue, times,unit);
	}
	
	/**
	 * 全参数定时方法
	 * @param prefix
	 * @param id
	 * @param unit
	 * @param times
	 * @param value
	 */
	public void createTimer(String prefix,String id,TimeUnit unit,long times,String value) {
		//存入到redis中
		String key=prefix+splitSign+id;
		redisTemplate.opsForValue().set(key, value, times,unit);
	}
	
	/**
	 * Joins with the given sign instead of splitSign, so TimerDeleter only finds this key if its
	 * separator is the same sign.
	 */
	public void createTimer(String prefix,String id,TimeUnit unit,long times,String sign,String value) {
		//存入到redis中
		String key=prefix+sign+id;
		redisTemplate.opsForValue().set(key, value, times,unit);
	}
}
