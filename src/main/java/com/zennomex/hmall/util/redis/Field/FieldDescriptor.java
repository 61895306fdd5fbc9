package com.zennomex.hmall.util.redis.Field;

/**
 * Names one field of a record, such as the id field a DAO keys its records by.
 */
public class FieldDescriptor {

    private String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
