package com.zalvolia.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容：文字和图片列表
 */
public class content {

	private String text = "";
	private List<String> imgs = new ArrayList<String>();

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public List<String> getImgs() {
		return imgs;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}
}
