package com.zalvolia.bean;

/**
 * 收件记录，ctime为秒
 */
public class CollectingRecords {

	private String mobile;
	private long ctime;
	private int state;
	private String image;
	private user propertyUser = new user();

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public long getCtime() {
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public user getPropertyUser() {
		return propertyUser;
	}

	public void setPropertyUser(user propertyUser) {
		this.propertyUser = propertyUser;
	}
}
