/*
 * Contract that turns one message string into a result map.
 */
package com.zennomex.hmall.consumer;

import java.util.Map;

public interface MessageConsumer {
	Map<String, Object> consumption(String message);
}
