/*
 * Blocking HTTP helpers that return the reply body as a String, or null on any failure. The GET
 * and form-POST helpers go through getRespose with Apache DefaultHttpClient. Their Context
 * overloads first call isConnnected and skip the request when it reports no network. requst posts
 * a raw UTF-8 JSON string over HttpURLConnection and is the method HttpRequester calls. Every
 * request method blocks, so Android requires callers to run it off the main thread. For the same
 * reason, isConnnected posts its failure toast to the main looper.
 */
package com.zalvolia.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServerEngine {

	/**
	 * Used only by requst, as both the connect timeout and the read timeout, in milliseconds (30 *
	 * 1000 = 30 s). The DefaultHttpClient path sets no timeout.
	 */
	private static final int TIME_OUT = 30 * 1000; // 超时时间

	private static final String TAG = "ServerEngine";

	// 检测网络
	public static boolean isConnnected(final Context context) {
		// Returns true as soon as any reported network is CONNECTED. A null manager or a null list
		// leaves net false, which also shows the toast.
		boolean net = false;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo[] info = manager.getAllNetworkInfo();
			if (info != null) {
				for (NetworkInfo networkInfo : info) {
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						Log.i(TAG, "the net is ok");
						net = true;
						break;
					}
				}
			}
		}
		if (!net) {
			// 网络请求在子线程调用，Toast交给主线程显示
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
		return net;
	}

	/**
	 * Returns null without sending anything when isConnnected is false. In that case the user also
	 * sees a toast.
	 */
	public static String getResponseForGet(String strUrl, Context context) {
		if (isConnnected(context)) {
			return getResponseForGet(strUrl);
		} else {
			return null;
		}
	}

	public static String getResponseForGet(String strUrl) {
		HttpGet httpRequest = new HttpGet(strUrl);
		return getRespose(httpRequest);
	}

	public static String getResponseForPost(String url,
			List<NameValuePair> nameValuePairs, Context context) {
		if (isConnnected(context)) {
			return getResponseForPost(url, nameValuePairs);
		} else {
			return null;
		}

	}

	/**
	 * A null or empty URL skips the request and returns null. An encoding error also yields null.
	 */
	public static String getResponseForPost(String market_uri,
			List<NameValuePair> nameValuePairs) {
		String result = null;
		if ((market_uri == null) || "".equals(market_uri)) {
		} else {
			HttpPost request = new HttpPost(market_uri);
			try {
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				result = getRespose(request);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * Creates a fresh client for each call and shuts its connection manager down in finally, so no
	 * connection is reused between calls. Only status 200 returns a body. Any other status, a
	 * protocol error or an I/O error returns null.
	 */
	public static String getRespose(HttpUriRequest request) {
		String result = null;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(request);
			int status = httpResponse.getStatusLine().getStatusCode();
			if (200 == status) {
				result = EntityUtils.toString(httpResponse.getEntity());
				Log.i(TAG, "results=" + result);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Posts p as UTF-8 bytes and reads the reply line by line. The lines are joined with no
	 * separator, so a reply sent as two lines, {"a":1, and "b":2}, comes back as {"a":1,"b":2}.
	 */
	public static String requst(String urlPath, String p) {

		Log.i(TAG, "上传到服务器数据的地址：：：" + urlPath);
		Log.v(TAG, p);
		StringBuffer strBuf = null;
		StringBuffer jsonBuf = null;
		HttpURLConnection conn = null;
		OutputStream out = null;
		InputStream in = null;
		InputStreamReader reader = null;
		BufferedReader bufReader = null;

		System.out.println("请求服务器的报文：" + p);
		try {
			// Content-Length must count bytes, not chars. A 10-character Chinese string is 30
			// UTF-8 bytes, so the length comes from entity.length.
			byte[] entity = p.getBytes("UTF-8");// 生成实体数据
			URL url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("Content-Type", "multipart/form-data");
			conn.setRequestProperty("Content-Length", String.valueOf(entity.length));
			conn.setRequestProperty("Charset", "UTF-8"); // 设置编码
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(TIME_OUT);
			conn.setDoOutput(true);// 允许输出
			conn.setDoInput(true);
			conn.setReadTimeout(TIME_OUT);
			out = conn.getOutputStream();
			out.write(entity, 0, entity.length); // 上传数据
			int code = conn.getResponseCode(); // 获取响应消息

			if (HttpURLConnection.HTTP_OK == code) {
				in = conn.getInputStream();
				// Decodes with the platform default charset, which is UTF-8 on Android.
				reader = new InputStreamReader(in);
				bufReader = new BufferedReader(reader);
				strBuf = new StringBuffer();
				String inputLine1 = null;
				while ((inputLine1 = bufReader.readLine()) != null) {
					strBuf.append(inputLine1);
				}
				jsonBuf = strBuf;
				System.out.println("服务器返回的报文:" + jsonBuf);
			}
		} catch (Exception e) {
			System.out.println(e);
			Log.i(TAG, "读取HTTP回应异常");
		} finally {
			try {
				if (bufReader != null) {
					bufReader.close();
				}
				if (reader != null) {
					reader.close();
				}
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.flush();
					out.close();
				}
				if (conn != null) {
					conn.disconnect();
				}

			} catch (IOException e) {
				Log.i(TAG, "HTTP请求异常");
			}
		}

		// 请求失败或应答不是200时返回null
		return jsonBuf == null ? null : jsonBuf.toString();
	}

}
