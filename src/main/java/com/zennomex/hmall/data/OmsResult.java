package com.zennomex.hmall.data;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What one PushToOms batch returns: its ids, whether the send succeeded, and on failure the
 * message rows that PushTask hands to PushData.insertData.
 */
public class OmsResult {

	private boolean success;

	private List<Map<String, Object>> list;

	private Set<String> ids;

	/**
	 * 发送成功
	 */
	public OmsResult(Set<String> ids) {
		super();
		this.success = true;
		this.ids = ids;
	}

	/**
	 * 发送失败
	 */
	public OmsResult(List<Map<String, Object>> list, Set<String> ids) {
		super();
		this.success = false;
		this.list = list;
		this.ids = ids;
	}

	public boolean isSuccess() {
		return success;
	}

	public List<Map<String, Object>> getList() {
		return list;
	}

	public Set<String> getIds() {
		return ids;
	}
}
