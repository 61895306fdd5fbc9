package com.zennomex.hmall.data;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description push 方式数据读取接口
 */
public interface PushData {
	/**
	 * 从数据库中查询
	 * @param ids id集合
	 * @return
	 */
	List<Map<String,?>> queryDatas(Set<String> ids);
	
	/**
	 * 更改单个数据，需要根据值来找，否则会全部更改
	 * @param id
	 * @param value
	 */
	void updateData(String id,Map<String, Object> value);
	
	/**
	 * 插入单个失败值
	 */
	void insertData(Map<String, Object> value);
}
