/*
 * Drains one Redis sorted set, prefix plus a number, by splitting its members into chunks. It
 * loads each chunk's rows through PushData and sends the chunks in parallel as PushToOms tasks on
 * the thread pool. Ids leave the set before sending, and an interrupted or throwing send puts its
 * ids back. Each id whose send returned gets fieldName set to the configured value through
 * PushData.updateData. Error maps from a failed send are stored with insertData.
 */
package com.zennomex.hmall.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * @Description push拉取任务
 */
public class PushTask {
	private String prefix;
	private StringRedisTemplate redisTemplate;
	private ExecutorService threadPool;
	
	private String fieldName;
	private Object newFieldValue;
	private PushData pushData;
	private SendData sendData;
	
	public PushTask(String prefix, StringRedisTemplate redisTemplate, ExecutorService threadPool, String fieldName,
			Object fieldValue, PushData pushData, SendData sendData) {
		super();
		this.prefix = prefix;
		this.redisTemplate = redisTemplate;
		this.threadPool = threadPool;
		this.fieldName = fieldName;
		this.newFieldValue = fieldValue;
		this.pushData = pushData;
		this.sendData = sendData;
	}
	
	/**
	 * Splits the set into threadNums rank ranges. With 10 ids and 3 threads, avgSize is 3, giving
	 * ranks 0-2, 3-5 and 6 up to 10, so the last range takes the remainder. Fewer ids than threads
	 * make one single task.
	 */
	public void doPush(int numId,int threadNums) {
		//1.查看prefix的index的长度
		String key=prefix+numId;
		long indexSize=redisTemplate.boundZSetOps(key).size();
		if(indexSize<=0) {
			return;
		}
		//2.数据分配
		List<PushToOms> pushList=new ArrayList<>();
		Set<String> queried=new HashSet<>();
		if(indexSize<threadNums) {
			Set<String> ids=queryIndexIds(key,0,indexSize);
			queried.addAll(ids);
			List<Map<String, ?>> values=pushData.queryDatas(ids);
			pushList.add(new PushToOms(values, ids, sendData));
		}else {
			long avgSize=indexSize/threadNums;
			for(int i=0;i<threadNums;i++) {
				long start,end;
				if(i==(threadNums-1)) {
					//最后一个多余的都算进去
					start=i*avgSize;
					end=indexSize;
				}else {
					start=i*avgSize;
					end=(i+1)*avgSize-1;
				}
				Set<String> ids=queryIndexIds(key,start,end);
				if(ids==null||ids.isEmpty()) {
					continue;
				}
				queried.addAll(ids);
				List<Map<String, ?>> values=pushData.queryDatas(ids);
				if(values==null||values.isEmpty()) {
					continue;
				}
				pushList.add(new PushToOms(values, ids, sendData));
			}
		}
		// The queried ids leave the set before sending; one added meanwhile stays for the next push.
		// Ids of a send that throws or is cancelled go back below.
		redisTemplate.boundZSetOps(key).remove(queried.toArray());
		//3.多线程传送给oms
		List<Future<OmsResult>> futures=null;
		try {
			
			// invokeAll waits for every task and returns futures in pushList order, so
			// futures.get(i) pairs with pushList.get(i) in the loop below.
			futures = threadPool.invokeAll(pushList);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
			for(PushToOms pushToOms : pushList) {
				restoreIds(key, pushToOms.getIds());
			}
			// Restores the interrupt flag that the caught exception cleared, so the caller can
			// still see it.
			Thread.currentThread().interrupt();
			return;
		}
		//成功的返回值
		Set<String> pushs = new HashSet<>();
		//失败的返回值
		List<Map<String, Object>> errors = new ArrayList<>();
		for(int i=0;i<futures.size();i++){
			Future<OmsResult> future=futures.get(i);
            if(future.isDone()){
                try {
                	OmsResult omsResult = future.get();
                	pushs.addAll(omsResult.getIds());
                	if(!omsResult.isSuccess()) {
                		errors.addAll(omsResult.getList());
                	}
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    restoreIds(key, pushList.get(i).getIds());
                }
            }
        }
		//4.更改订单状态
		updateData(pushs);
		for(Map<String, Object> error : errors) {
			pushData.insertData(error);
		}
	}
	
	private Set<String> queryIndexIds(String key,long start,long end){
		return redisTemplate.boundZSetOps(key).range(start, end);
	}
	
	/**
	 * Puts ids back with score 0, as PullTask adds them, so the next doPush sends them again.
	 */
	private void restoreIds(String key, Set<String> ids) {
		for(String id:ids) {
			redisTemplate.boundZSetOps(key).add(id, 0);
		}
	}
	
	/**
	 * Sends the same one-entry map {fieldName: newFieldValue} to updateData, once for each id.
	 */
	private void updateData(Set<String> ids) {
		Map<String, Object> map=new HashMap<>();
		map.put(fieldName, newFieldValue);
		for(String id:ids) {
			pushData.updateData(id, map);
		}
	}
	
	/**
	 * Stops the pool from taking new tasks, so later doPush calls are rejected at invokeAll; call
	 * it only after the last push.
	 */
	public void shutDownThreadPool() {
		threadPool.shutdown();
	}
}
