/*
 * Registers a Spring bean named promptDao whose constructor sets three inherited BaseDao fields,
 * with a FieldDescriptor on "code" as idDescriptor.
 */
package com.zennomex.hmall.dao;

import com.zennomex.hmall.util.redis.Field.FieldDescriptor;
import com.zennomex.hmall.util.redis.dao.BaseDao;

import org.springframework.stereotype.Service;

@Service("promptDao")
public class PromptDao extends BaseDao {
	
	/**
	 * 重写类全名
	 */
	public PromptDao(){
		clazz = "Prompt:zh";
		hashTag = "prompt";
		idDescriptor = new FieldDescriptor("code");
	}
}
