package com.zennomex.hmall.timer;

import java.util.Map;

/**
 * Storage hooks UpdateTimer uses to read and save a record and to schedule its timer.
 */
public interface GetAndSetData {
    /**
     * 更新数据
     *
     * @param data 数据
     */
    void setData(Map<String, Object> data);

    /**
     * 获取数据
     *
     * @param idField 唯一值
     * @return 数据
     */
    Map<String, Object> getDataById(String idField);

    /**
     * 设置定时器值
     *
     * @param key      key
     * @param interval 毫秒
     */
    void setTimer(String key, long interval);
}
