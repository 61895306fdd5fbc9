package com.zennomex.hmall.service;

/**
 * Messages are keyed by code; add stores what getMsg returns.
 */
public interface IPromptService {

	/**
	 * 根据code查找msg
	 * @param code
	 * @return
	 */
	String getMsg(String code);
	
	/**
	 * 往数据库中插入数据
	 * @param code
	 * @param message
	 */
	void add(String code, String message);
}
