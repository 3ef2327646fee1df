package com.zalvolia.bean;

/**
 * 处理记录，ctime为秒
 */
public class rprs {

	private long ctime;
	private content result = new content();

	public long getCtime() {
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public content getResult() {
		return result;
	}

	public void setResult(content result) {
		this.result = result;
	}
}
