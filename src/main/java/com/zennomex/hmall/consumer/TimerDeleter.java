/*
 * Removes a Redis key built as prefix, separator and id, which cancels a timer whose key expires
 * on its own. The separator defaults to "=" and must match the one TimerCreater used, or the key
 * is not found.
 */
package com.zennomex.hmall.consumer;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * @Description 定时任务删除者
 */
public class TimerDeleter {
	private StringRedisTemplate redisTemplate;
	private String splitSign="=";//分割符
	
	public TimerDeleter(StringRedisTemplate redisTemplate) {
		super();
		this.redisTemplate = redisTemplate;
	}
	
	public TimerDeleter(StringRedisTemplate redisTemplate,String splitSign) {
		super();
		this.redisTemplate = redisTemplate;
		this.splitSign=splitSign;
	}
	
	/**
	 * 删除定时任务
	 * @param prefix 前缀
	 * @param orderId 订单id
	 */
	public void deleteTimer(String prefix,String orderId) {
		//在redis中清除该数据
		String key=prefix+splitSign+orderId;
		redisTemplate.delete(key);
	}
}
