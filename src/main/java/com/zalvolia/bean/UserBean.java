package com.zalvolia.bean;

import java.util.List;

/**
 * 登录用户信息
 */
public class UserBean {

	private String name;
	private String token;
	private String icon;
	private int communityId;
	private int propertyUserid;
	private List<menus> menus;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getCommunityId() {
		return communityId;
	}

	public void setCommunityId(int communityId) {
		this.communityId = communityId;
	}

	public int getPropertyUserid() {
		return propertyUserid;
	}

	public void setPropertyUserid(int propertyUserid) {
		this.propertyUserid = propertyUserid;
	}

	public List<menus> getMenus() {
		return menus;
	}

	public void setMenus(List<menus> menus) {
		this.menus = menus;
	}
}
