/*
 * Request parameters held as a HashMap of body fields, paired with a RequestHeader. toJson() wraps
 * both into one object of the form {"head": ..., "body": ...}, which HttpRequester posts to the
 * server.
 */
package com.zalvolia.api;

import com.alibaba.fastjson.JSONObject;
import com.zalvolia.bean.RequestHeader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 请求参数封装，可参照HashMap <String,Object>的使用方式。
 */
public class HttpParams extends HashMap<String, Object> {

	private RequestHeader mHeader = new RequestHeader();

	public RequestHeader getHeader() {
		return mHeader;
	}

	/**
	 * 转换为json字符串
	 */
	public String toJson() {
		JSONObject obj = new JSONObject();
		JSONObject bodyJsonObject = new JSONObject();

		// fastjson turns the header bean into a JSONObject. The map entries are then copied key by
		// key into body, so each value keeps its own JSON mapping.
		JSONObject headJsonObject = (JSONObject) JSONObject.toJSON(mHeader);
		Set<String> keySet = keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			bodyJsonObject.put(key, get(key));
		}
		obj.put("head", headJsonObject);
		obj.put("body", bodyJsonObject);
		return obj.toJSONString();
	}

}
