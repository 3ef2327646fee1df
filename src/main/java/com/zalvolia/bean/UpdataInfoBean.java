/*
 * Plain data holder for an update check: an int flag isUpdate and two Strings, apiUrl and
 * download, each with a getter and a setter. This class gives isUpdate no meaning of its own.
 */
package com.zalvolia.bean;

public class UpdataInfoBean {
	private int isUpdate;

	public int getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getApiUrl() {
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	private String apiUrl;
	private String download;

}
