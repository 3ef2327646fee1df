package com.zalvolia.bean;

/**
 * 列表项
 */
public class Entry {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
