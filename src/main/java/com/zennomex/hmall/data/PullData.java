package com.zennomex.hmall.data;

import java.util.List;
import java.util.Set;

import org.springframework.data.redis.core.ZSetOperations;

/**
 * @Description redis拉取数据的方式
 */
public interface PullData {
	/**
	 * 准备进行数据拉取
	 * @param filedName 拉取的字段名
	 * @param fieldValue 拉取的字段值
	 * @param number 拉取条数
	 * @return 获取的数据
	 */
	List<Set<? extends ZSetOperations.TypedTuple<String>>> doPull(String filedName,Object fieldValue,int number);
}
