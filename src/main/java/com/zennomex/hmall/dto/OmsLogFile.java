/*
 * Mutable holder for one log record. It has fields for module, interface, direction, transport and
 * response dates, result, error message and request JSON. It also holds a start and an end
 * transport date, a page number and a page size. All of these are read and written through plain
 * getters and setters.
 */
package com.zennomex.hmall.dto;

import java.util.Date;

public class OmsLogFile {
	/**
	 * Set only through its setter; neither constructor assigns it, so it stays null until then.
	 */
	private Long oms_jobId;

	private String oms_moduleName;

	private String oms_interfaceName;

	private String oms_transportDirection;

	private Date oms_transportDate;
	
	/**
	 * The start_ and end_ transport dates are not set by the eight-argument constructor and stay
	 * null until their setters run.
	 */
	private Date start_oms_transportDate;
	
	private Date end_oms_transportDate;

	private Date oms_responseDate;

	private String oms_result;

	private String oms_errorMessage;
	
	private String oms_requestJson;
	
	/**
	 * pageNum and pageSize are primitive ints, so they read 0, not null, when never set.
	 */
	private int pageNum;
	
	private int pageSize;
	
	

	/**
	 * Leaves every reference field null and both page ints at 0.
	 */
	public OmsLogFile() {
		
	}
		
	
	/**
	 * Fills eight fields in parameter order, from oms_moduleName to oms_requestJson. oms_jobId,
	 * the start and end dates and the paging fields keep their defaults.
	 */
	public OmsLogFile(String oms_moduleName, String oms_interfaceName, String oms_transportDirection,
			Date oms_transportDate, Date oms_responseDate, String oms_result, String oms_errorMessage,String oms_requestJson) {
		super();
		this.oms_moduleName = oms_moduleName;
		this.oms_interfaceName = oms_interfaceName;
		this.oms_transportDirection = oms_transportDirection;
		this.oms_transportDate = oms_transportDate;
		this.oms_responseDate = oms_responseDate;
		this.oms_result = oms_result;
		this.oms_errorMessage = oms_errorMessage;
		this.oms_requestJson = oms_requestJson;
	}


	/**
	 * The getters and setters below read and write fields directly, with no checks or conversion.
	 */
	public Long getOms_jobId() {
		return oms_jobId;
	}


	public void setOms_jobId(Long oms_jobId) {
		this.oms_jobId = oms_jobId;
	}


	public String getOms_moduleName() {
		return oms_moduleName;
	}


	public void setOms_moduleName(String oms_moduleName) {
		this.oms_moduleName = oms_moduleName;
	}


	public String getOms_interfaceName() {
		return oms_interfaceName;
	}


	public void setOms_interfaceName(String oms_interfaceName) {
		this.oms_interfaceName = oms_interfaceName;
	}


	public String getOms_transportDirection() {
		return oms_transportDirection;
	}


	public void setOms_transportDirection(String oms_transportDirection) {
		this.oms_transportDirection = oms_transportDirection;
	}


	public Date getOms_transportDate() {
		return oms_transportDate;
	}


	public void setOms_transportDate(Date oms_transportDate) {
		this.oms_transportDate = oms_transportDate;
	}


	public Date getOms_responseDate() {
		return oms_responseDate;
	}


	public void setOms_responseDate(Date oms_responseDate) {
		this.oms_responseDate = oms_responseDate;
	}


	public String getOms_result() {
		return oms_result;
	}


	public void setOms_result(String oms_result) {
		this.oms_result = oms_result;
	}


	public String getOms_errorMessage() {
		return oms_errorMessage;
	}


	public void setOms_errorMessage(String oms_errorMessage) {
		this.oms_errorMessage = oms_errorMessage;
	}


	public int getPageNum() {
		return pageNum;
	}


	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}


	public int getPageSize() {
		return pageSize;
	}


	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}


	public Date getStart_oms_transportDate() {
		return start_oms_transportDate;
	}


	public void setStart_oms_transportDate(Date start_oms_transportDate) {
		this.start_oms_transportDate = start_oms_transportDate;
	}


	public Date getEnd_oms_transportDate() {
		return end_oms_transportDate;
	}


	public void setEnd_oms_transportDate(Date end_oms_transportDate) {
		this.end_oms_transportDate = end_oms_transportDate;
	}
	


	public String getOms_requestJson() {
		return oms_requestJson;
	}


	public void setOms_requestJson(String oms_requestJson) {
		this.oms_requestJson = oms_requestJson;
	}


	/**
	 * Lists all thirteen fields, and string concatenation prints unset ones as "null". A fresh
	 * object, for example, shows oms_jobId=null and pageNum=0.
	 */
	@Override
	public String toString() {
		return "OmsLogFile [oms_jobId=" + oms_jobId + ", oms_moduleName=" + oms_moduleName + ", oms_interfaceName="
				+ oms_interfaceName + ", oms_transportDirection=" + oms_transportDirection + ", oms_transportDate="
				+ oms_transportDate + ", start_oms_transportDate=" + start_oms_transportDate
				+ ", end_oms_transportDate=" + end_oms_transportDate + ", oms_responseDate=" + oms_responseDate
				+ ", oms_result=" + oms_result + ", oms_errorMessage=" + oms_errorMessage + ", oms_requestJson="
				+ oms_requestJson + ", pageNum=" + pageNum + ", pageSize=" + pageSize + "]";
	}




	
}
