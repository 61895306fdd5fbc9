package com.zennomex.hmall.timer;

import com.zennomex.hmall.util.TypeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Moves a record's expected time and reschedules its timer under the key prefix + sign + id. Each
 * call returns one of the status strings below.
 */
public class UpdateTimer {
    public static final String UN_MODIFIABLE = "unmodifiable";

    public static final String LESS_NOW = "lessnow";

    public static final String SUCCESS = "success";

    public static final String EMPTY = "data_empty";

    // 毫秒
    private static final int DAY_MILLS_SECONDS = 24 * 3600 * 1000;

    private String timeField;

    private String startField;

    private String prefix;

    private String sign;

    private GetAndSetData getSetData;

    /**
     * SimpleDateFormat keeps state while parsing, so one instance's date update must not run on
     * several threads at once.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static Logger logger = LogManager.getLogger("");

    /**
     * @param timeField  期望时间字段
     * @param startField 定时任务启动字段
     * @param prefix     定时任务前缀
     * @param sign       前缀间隔
     * @param getSetData 接口getAndSetDate
     */
    public UpdateTimer(String timeField, String startField, String prefix,
                       String sign, GetAndSetData getSetData) {
        super();
        this.timeField = timeField;
        this.startField = startField;
        this.prefix = prefix;
        this.sign = sign;
        this.getSetData = getSetData;
    }

    /**
     * 根据日期字符串更新时间
     *
     * @param id      id
     * @param dateStr dateStr
     * @param ignore  ignore
     * @return string
     * @throws ParseException parseException
     */
    public String update(String id, String dateStr, boolean ignore)
            throws ParseException {
        Map<String, Object> data = getSetData.getDataById(id);
        if (MapUtils.isEmpty(data)) {
            return EMPTY;
        }

        // With ignore set, a record whose start flag is off can still be rescheduled.
        if (!ignore) {
            boolean start = TypeUtils.objToBoolean(data.get(this.startField));
            if (!start) {
                return UN_MODIFIABLE;
            }
        }

        long timestamp = TypeUtils.objTolong(data.get(this.timeField));
        Calendar oldTime = Calendar.getInstance();
        oldTime.setTime(new Date(timestamp));

        Calendar newTime = Calendar.getInstance();
        newTime.setTime(sdf.parse(dateStr));

        // The new time may not be before the stored time, nor already past. An equal stored time
        // is accepted.
        long now = System.currentTimeMillis();
        if (newTime.before(oldTime) || newTime.getTimeInMillis() <= now) {
            return LESS_NOW;
        }

        // The record is saved before the timer is set.
        data.put(this.startField, true);
        data.put(this.timeField, newTime.getTimeInMillis());

        this.getSetData.setData(data);

        // This counts from the same now as the check above, which keeps it positive.
        long interval = newTime.getTimeInMillis() - now;

        this.getSetData.setTimer(this.prefix + this.sign + id, interval);

        return SUCCESS;
    }

    /**
     * 按间隔天数更新时间
     *
     * @param id       id
     * @param interval interval
     * @return string
     */
    public String update(String id, int interval) {
        // This overload has no empty check and always returns SUCCESS.
        Map<String, Object> data = getSetData.getDataById(id);
        // The long cast keeps the product from overflowing an int. 30 days is 2,592,000,000 ms,
        // above Integer.MAX_VALUE.
        long endTimestamp = System.currentTimeMillis() + interval * (long) DAY_MILLS_SECONDS;
        // 时间间隔毫秒
        long intervalTime = interval * (long) DAY_MILLS_SECONDS;
        data.put(this.timeField, endTimestamp);
        data.put(this.startField, true);
        // Every day-based update also resets isClosedAfterSale to false.
        data.put("isClosedAfterSale", false);

        this.getSetData.setData(data);

        this.getSetData.setTimer(this.prefix + this.sign + id, intervalTime);
        return SUCCESS;
    }
}
