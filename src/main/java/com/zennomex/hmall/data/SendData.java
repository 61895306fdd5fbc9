/*
 * Contract that sends a list of row maps and returns a result map.
 */
package com.zennomex.hmall.data;

import java.util.List;
import java.util.Map;

/**
 * @Description 发送数据
 */
public interface SendData {
	Map<String, Object> sendDatas(List<Map<String, ?>> list);
}
