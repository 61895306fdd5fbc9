/*
 * Callable that sends one chunk of rows through SendData and wraps the reply, together with the
 * chunk's ids, in an OmsResult. A flag reading "success" gives OmsResult(ids). Any other flag
 * passes the reply's message entry, cast to a list of maps, along with the ids.
 */
package com.zennomex.hmall.data;

import com.zennomex.hmall.util.TypeUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class PushToOms implements Callable<OmsResult> {
	
	private final static String sign = "success";

	private List<Map<String, ?>> values;
	
	private Set<String> ids;
	
	private SendData sendData;
	
	public List<Map<String, ?>> getValues() {
		return values;
	}

	public void setValues(List<Map<String, ?>> values) {
		this.values = values;
	}

	public Set<String> getIds() {
		return ids;
	}

	public void setIds(Set<String> ids) {
		this.ids = ids;
	}

	public SendData getSendData() {
		return sendData;
	}

	public void setSendData(SendData sendData) {
		this.sendData = sendData;
	}


	public PushToOms(List<Map<String, ?>> values, Set<String> ids, SendData sendData) {
		super();
		this.values = values;
		this.ids = ids;
		this.sendData = sendData;
	}

	@Override
	public OmsResult call() throws Exception {
		// An exception from sendDatas leaves call, and PushTask sees it as an ExecutionException
		// and restores these ids.
		Map<String, Object> result = sendData.sendDatas(values);

		OmsResult omsResult=null;
		//获取返回的状态信息
		if(TypeUtils.objToString(result.get("flag")).equals(sign)) {
			omsResult = new OmsResult(ids);
		}else {
			omsResult = new OmsResult((List<Map<String, Object>>) result.get("message"), ids);
		}
		return omsResult;
	}
	
	

}
