/*
 * Asks PullData for rows, passing the stored field name and value and a count. It loads the tuple
 * values into Redis sorted sets named prefix plus list index, where PushTask.doPush reads them.
 */
package com.zennomex.hmall.data;

import java.util.List;
import java.util.Set;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.ZSetOperations;

/**
 * @Description 定时扫描拉取任务
 */
public class PullTask {
	private String prefix;
	private PullData pullData;
	private String fieldName;
	private Object fieldValue;
	private StringRedisTemplate redisTemplate;
	
	public PullTask(String prefix, PullData pullData, String fieldName, Object fieldValue,
			StringRedisTemplate redisTemplate) {
		super();
		this.prefix = prefix;
		this.pullData = pullData;
		this.fieldName = fieldName;
		this.fieldValue = fieldValue;
		this.redisTemplate = redisTemplate;
	}
	
	/**
	 * 定时拉取数据
	 * @param number 需要从数据库拉取的数据量
	 */
	public void pull(int number) {
		List<Set<? extends ZSetOperations.TypedTuple<String>>> tupleList = pullData.doPull(fieldName, fieldValue,number);
		if(tupleList.isEmpty()) {
			return;
		}
		// Set i goes to key prefix+i, e.g. the second set to prefix1. Each member gets score 0,
		// and re-adding a member already present keeps one copy.
		for(int i=0;i<tupleList.size();i++) {
			Set<? extends ZSetOperations.TypedTuple<String>> tupleSet=tupleList.get(i);
			if(!tupleSet.isEmpty()) {
				for(ZSetOperations.TypedTuple<String> tuple:tupleSet) {
					//先进先出，放入Redis中
					redisTemplate.boundZSetOps(prefix+i).add(tuple.getValue(), 0);
				}
			}
		}
	}

}
