package com.zalvolia.api;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolia.AppTestBase;
import com.zalvolia.bean.content;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The server's rules the jobs rest on, asked as the app asks them (HttpParams through HttpRequester). */
public class ServerRulesTest extends AppTestBase {

	@Test
	public void tokenIsCheckedAndPagesEndWithAFailure() throws Exception {
		HttpApi.Token = "unknown";
		assertEquals("登录已失效，请重新登录", call(2101, "communityId", 1, "page", 1));
		signIn("wuye01", "123456");
		assertEquals(10, rds(call(2101, "communityId", 1, "page", 1)).size());
		assertEquals(2, rds(call(2101, "communityId", 1, "page", 2)).size());
		assertEquals("暂无更多数据", call(2101, "communityId", 1, "page", 3));
	}

	@Test
	public void saveMakesCallerHandlerAndSubmitAwaitsRating() throws Exception {
		signIn("wuye02", "654321");
		assertEquals("暂无更多数据", call(2102, "communityId", 1, "page", 1));
		assertEquals(2, rds(call(2101, "communityId", 1, "page", 2)).size());

		call(2109, "rid", 1, "content", record("已上门"));
		JSONArray mine = rds(call(2102, "communityId", 1, "page", 1));
		assertEquals(1, mine.size());
		assertEquals(1, mine.getJSONObject(0).getIntValue("rid"));
		assertEquals(1, mine.getJSONObject(0).getIntValue("state"));
		assertEquals(1, rds(call(2101, "communityId", 1, "page", 2)).size());

		call(2104, "rid", 1, "content", record("已修好"));
		assertEquals(2, rds(call(2102, "communityId", 1, "page", 1)).getJSONObject(0).getIntValue("state"));
		JSONObject details = ((JSONObject) call(2103, "rid", 1)).getJSONObject("body");
		assertEquals(2, details.getJSONArray("rprs").size());
		assertEquals("已修好", details.getJSONArray("rprs").getJSONObject(1).getJSONObject("result").getString("text"));
	}

	/** Logs in with 2000 and keeps the token and user id as the app does after login. */
	private static void signIn(String user, String password) throws Exception {
		JSONObject body = ((JSONObject) call(2000, "userName", user, "userPwd", password)).getJSONObject("body");
		HttpApi.Token = body.getString("token");
		HttpApi.UserId = body.getIntValue("propertyUserid");
	}

	private static content record(String text) {
		content c = new content();
		c.setText(text);
		c.setImgs(new ArrayList<String>(Arrays.asList("blue.png")));
		return c;
	}

	private static JSONArray rds(Object answer) {
		return ((JSONObject) answer).getJSONObject("body").getJSONArray("rds");
	}

	/** The whole answer on success, the failure's message otherwise. */
	private static Object call(int faceCode, Object... body) throws Exception {
		HttpParams params = new HttpParams();
		params.getHeader().setFaceCode(faceCode);
		for (int i = 0; i < body.length; i += 2) {
			params.put((String) body[i], body[i + 1]);
		}
		Object[] answer = new Object[1];
		HttpRequester.requst(params, new OnApiResponseListener() {
			@Override
			public void onSuccess(String json) {
				answer[0] = JSONObject.parseObject(json);
			}

			@Override
			public void onFail(String msg) {
				answer[0] = msg;
			}
		});
		waitFor(() -> answer[0] != null);
		return answer[0];
	}
}
