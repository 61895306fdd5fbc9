package com.zennomex.hmall.util.redis.dao;

import com.zennomex.hmall.util.redis.Field.FieldDescriptor;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Keeps each record as a Redis hash on the data Redis, under the key clazz:{hashTag}:id. The
 * hashTag in braces keeps all records of one DAO in the same cluster slot.
 */
public abstract class BaseDao {

    /**
     * 类全名, the first part of every key
     */
    protected String clazz;

    protected String hashTag;

    /**
     * The field whose value is the record's id.
     */
    protected FieldDescriptor idDescriptor;

    @Resource(name = "redisTemplate")
    protected StringRedisTemplate redisTemplate;

    /**
     * 保存一条记录; the record must hold its id field.
     * @param record 字段名到值
     */
    public void save(Map<String, String> record) {
        redisTemplate.opsForHash().putAll(makeKey(record.get(idDescriptor.getName())), record);
    }

    /**
     * 根据id查找记录
     * @param id id
     * @return the record, empty when none was saved under that id
     */
    public Map<String, String> findById(String id) {
        return redisTemplate.<String, String>opsForHash().entries(makeKey(id));
    }

    private String makeKey(String id) {
        return clazz + ":{" + hashTag + "}:" + id;
    }
}
