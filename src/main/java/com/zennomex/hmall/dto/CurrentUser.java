/*
 * User details built from a map, with a default for each missing key, so no field is null right
 * after construction.
 */
package com.zennomex.hmall.dto;

import java.util.Map;

public class CurrentUser {
	private String userId;
	private String email;
	private String mobileNumber;
	private String name;
	private String username;
	/**
	 * Reads 1 when the source map has no groups entry.
	 */
	private Integer groups;
	/** 是否在黑名单内 **/
	private String isBlackList;
	
	
	
	/**
	 * An absent or null key falls back: text fields to an empty string, groups to 1 and
	 * isBlackList to "N". Present values go through toString, e.g. userId 42 becomes "42". groups
	 * must already be an Integer, or the cast throws ClassCastException.
	 */
	public CurrentUser(Map<String, Object> user) {
		this.userId = user.get("userId") != null ? user.get("userId").toString() : "";
		this.email = user.get("email") != null ? user.get("email").toString() : "";
		this.mobileNumber = user.get("mobileNumber") != null ? user.get("mobileNumber").toString() : "";
		this.name = user.get("name") != null ? user.get("name").toString() : "";
		this.username = user.get("username") != null ? user.get("username").toString() : "";
		this.groups = user.get("groups") != null ? (Integer) user.get("groups") : 1;
		this.isBlackList = user.get("isBlackList") != null ? user.get("isBlackList").toString() : "N";
	}
	public String getIsBlackList() {
		return isBlackList;
	}
	public void setIsBlackList(String isBlackList) {
		this.isBlackList = isBlackList;
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Integer getGroups() {
		return groups;
	}
	public void setGroups(Integer groups) {
		this.groups = groups;
	}
}
