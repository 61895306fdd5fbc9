package com.zennomex.hmall.code;

/**
 * @Description 超时错误异常类型
 */
public enum TimerCode {
	OD_ILLEGAL_STATE,//非法状态，未支付但走到后面的状态
	OD_UPDATE_05,//取消时没有锁定
	/**
	 * The trailing comma is legal Java, so new codes can be appended after this line.
	 */
	OD_FEIGN_FAILED,
}
