/*
 * Sends one HttpParams request through ServerEngine.requst and reports the result to an
 * OnApiResponseListener. The work is split across the two callbacks of a TaskUtil.BackFore. onBack
 * stores the raw reply in the shared result field, and onFore reads that field, so onFore depends
 * on onBack having run first. Each onFore call invokes at most one listener method.
 */
package com.zalvolia.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalvolia.bean.ResponseHeader;

/**
 * 网络请求相关
 */
public class HttpRequester {
	public static String urlPath = HttpApi.Z_URL;

	public static void requst(final HttpParams p,
			final OnApiResponseListener listener) {

		TaskUtil.backFore(new TaskUtil.BackFore() {
			private String result;

			@Override
			public void onFore() {
				// An empty or null result covers network errors, non-200 replies and any exception
				// caught in onBack, because ServerEngine.requst returns null for all of these.
				if (TextUtils.isEmpty(result)) {
					if (listener != null) {
						listener.onFail("请求失败");
					}
				} else {
					JSONObject resultJsonObject;
					ResponseHeader responseHeader;
					try {
						resultJsonObject = JSONObject.parseObject(result);
						JSONObject resultHeadJsonObject = resultJsonObject
								.getJSONObject("head");
						responseHeader = JSONObject.parseObject(
								resultHeadJsonObject.toJSONString(),
								ResponseHeader.class);
					} catch (RuntimeException e) {
						// 不是带head的JSON报文，按请求失败处理
						e.printStackTrace();
						if (listener != null) {
							listener.onFail("请求失败");
						}
						return;
					}
					// Only respCode 0 counts as success; any other code passes the server's
					// respMsg to onFail.
					if (responseHeader.getRespCode() == 0) {

						if (listener != null) {
							listener.onSuccess(resultJsonObject.toJSONString());
						}
					} else {
						if (listener != null) {
							listener.onFail(responseHeader.getRespMsg());
						}

					}
				}
			}

			@Override
			public void onBack() {
				try {
					result = ServerEngine.requst(urlPath, p.toJson());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
