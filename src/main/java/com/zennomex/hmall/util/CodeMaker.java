package com.zennomex.hmall.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Codes come from Redis INCR counters on the "redisTemplate" connection, so every process using
 * that Redis shares one sequence.
 */
@Component
public class CodeMaker {

    @Resource(name = "redisTemplate")
    private StringRedisTemplate stringRedisTemplate;

    // SimpleDateFormat is not thread-safe, so each thread formats with its own.
    private ThreadLocal<SimpleDateFormat> sdf = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd"));

    private static final long INSC_SIZE = 1;

    /**
     * {dateStr(8)}{num}{machineCode}{serial[serialLength]}
     *
     * @param daoName           daoName
     * @param num               num
     * @param machineCode       machineCode
     * @param serialLength serialLength
     * @return string
     */
    public String makeTimeCode(String daoName, String num, String machineCode, int serialLength) {
        String dateStr = sdf.get().format(new Date());
        // The day is part of the key, so the serial restarts at 1 each calendar day.
        String key = daoName + ":" + dateStr;
        // INCR is atomic, and on a key that does not exist yet it returns 1.
        long nowSize = stringRedisTemplate.boundValueOps(key).increment(INSC_SIZE);
        String size = appendSizeBySerial(nowSize, serialLength);
        return dateStr + num + machineCode + size;
    }

    /**
     * {id[serialLength]}
     *
     * @param daoName      daoName
     * @param serialLength serialLength
     * @return string
     */
    public String makeProductCode(String daoName, int serialLength) {
        // serialLength is part of the key, so each length keeps its own counter.
        String key = daoName + ":" + serialLength;
        long nowSize = stringRedisTemplate.boundValueOps(key).increment(INSC_SIZE);
        return appendSizeBySerial(nowSize, serialLength);
    }

    /**
     * {machineCode}{id[serialLength]}
     *
     * @param daoName      daoName
     * @param machineCode  machineCode
     * @param serialLength serialLength
     * @return string
     */
    public String makeUidCode(String daoName, String machineCode, int serialLength) {
        // machineCode and serialLength are joined with no separator, so "A1" with 2 and "A" with
        // 12 share the key "…:A12".
        String key = daoName + ":" + machineCode + serialLength;
        long nowSize = stringRedisTemplate.boundValueOps(key).increment(INSC_SIZE);
        String size = appendSizeBySerial(nowSize, serialLength);
        return machineCode + size;
    }

    /**
     * 生产随机码
     *
     * @param size size
     * @return string
     */
    public String makeRandomNumber(int size) {
        StringBuffer sb = new StringBuffer();
        // Leading zeros are possible, and size 0 returns "".
        Random random = new Random();
        for (int i = 0; i < size; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 不够追加0
     *
     * @param size         size
     * @param serialLength serialLength
     * @return string
     */
    public String appendSizeBySerial(long size, int serialLength) {
        // Left-pads with zeros and never truncates. 42 with length 5 gives "00042", and 123456
        // with length 5 stays "123456".
        String sizeStr = String.valueOf(size);
        int length = sizeStr.length();
        StringBuffer sb = new StringBuffer(sizeStr);
        while (length < serialLength) {
            sb.insert(0, "0");
            ++length;
        }
        return sb.toString();
    }

}
