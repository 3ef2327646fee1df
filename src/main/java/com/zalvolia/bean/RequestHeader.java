package com.zalvolia.bean;

import com.zalvolia.api.HttpApi;

/**
 * 请求报文头，token和userId取自登录后的HttpApi.Token、HttpApi.UserId
 */
public class RequestHeader {

	private int faceCode;
	private String token = HttpApi.Token;
	private int userId = HttpApi.UserId;

	public int getFaceCode() {
		return faceCode;
	}

	public void setFaceCode(int faceCode) {
		this.faceCode = faceCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
