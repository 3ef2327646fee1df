package com.zalvolia.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情，ctime为秒
 */
public class TaskDetails {

	private String houseAddress;
	private long ctime;
	private String mobile;
	private content content = new content();
	private List<rprs> rprs = new ArrayList<rprs>();

	public String getHouseAddress() {
		return houseAddress;
	}

	public void setHouseAddress(String houseAddress) {
		this.houseAddress = houseAddress;
	}

	public long getCtime() {
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public content getContent() {
		return content;
	}

	public void setContent(content content) {
		this.content = content;
	}

	public List<rprs> getRprs() {
		return rprs;
	}

	public void setRprs(List<rprs> rprs) {
		this.rprs = rprs;
	}
}
