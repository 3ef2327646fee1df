package com.zalvolia.bean;

/**
 * 菜单项
 */
public class Age {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
