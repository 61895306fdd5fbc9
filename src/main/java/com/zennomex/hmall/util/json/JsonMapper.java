package com.zennomex.hmall.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Writes objects as JSON for the message publisher.
 */
public class JsonMapper {

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * An object Jackson cannot write throws IllegalArgumentException.
     */
    public String toJson(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
