package com.zalvolia.bean;

/**
 * 响应报文头，respCode为0表示成功，serverTime为秒
 */
public class ResponseHeader {

	private int respCode;
	private String respMsg;
	private long serverTime;

	public int getRespCode() {
		return respCode;
	}

	public void setRespCode(int respCode) {
		this.respCode = respCode;
	}

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}
}
