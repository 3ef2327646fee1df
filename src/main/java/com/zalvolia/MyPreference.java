/*
 * Wraps one private SharedPreferences file that holds the signed-in user's values: name, token,
 * ids, avatar, city, location parts and login flag. Each setter opens an editor, writes one key
 * and commits at once. Each getter returns "", 0 or false when its key has never been saved.
 * getInstance shares one instance across callers, but the constructor is public, and every
 * instance opens the same file name. The position fields are static and kept only in memory, so
 * they are shared by all instances and lost when the process ends.
 */
package com.zalvolia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class MyPreference {
	private SharedPreferences sharedPreference;
	private Context context;
	private String packageName = "";
	/**
	 * The first context passed to getInstance is kept for the process's lifetime, and contexts
	 * passed on later calls are ignored.
	 */
	private static MyPreference preference = null;
	/**
	 * Static and never written to the preferences file, so a value set through any instance is
	 * seen by all of them.
	 */
	public static int position = 0;
	public static int positions = 0;
	public static long Time;
	/**
	 * Used as the preference key for setisdl and getisdl.
	 */
	public static final String isDls="0";
	// 首选项 Key值
	private static final String PHONE = "";
	/**
	 * Property id is stored as an int under "userid", while USER_ID stores a String under
	 * "user_id". These are separate keys, and reading either one with the other's type would throw
	 * ClassCastException.
	 */
	private static final String PROPERTY_ID = "userid";
	private static final String COMMUNITY_ID = "commid";
	private static final String TOKEN = "token";
	private static final String USER_NAME = "userName";
	private static final String JSON_ARRAY = "json";
	
	private static final String USER_ID = "user_id";
	private static final String HEAD = "head";
	private static final String CITY = "city";
	private static final String LOCATION_W = "location_w";
	private static final String LOCATION_J = "location_j";
	private static final String HAS_LOGIN = "hasLogin";
	
	
	
	
	/**
	 * Synchronized so two threads calling at once cannot each create an instance.
	 */
	public static synchronized MyPreference getInstance(Context context) {
		if (preference == null) {
			preference = new MyPreference(context);
		}
		return preference;
	}
	
	

	public MyPreference(Context context) {
		// The file name is the package name with zalvolia appended, e.g. a.b gives
		// a.bzalvolia. Changing the suffix would leave every saved value behind in the old
		// file.
		packageName = packageName.concat(context.getPackageName())
				.concat("zalvolia");
		// MODE_PRIVATE limits the file to this app.
		sharedPreference = context.getSharedPreferences(packageName,
				Context.MODE_PRIVATE);
		this.context = context;
	}
	/**
	 * 跳转页面
	 * 
	 * @param next
	 * @param b
	 */
	public void nextActivity(Class<?> next, Bundle b) {
		// The intent starts from the context kept at construction, in a new task when that is not
		// an Activity. Extras are added only when b is non-null.
		Intent intent = new Intent();
		intent.setClass(context, next);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (null != b) {
			intent.putExtras(b);
		}
		context.startActivity(intent);
	}
	/**
	 * 获取名称
	 * 
	 * @return
	 */
	public String getUsername() {
		// Returns "" when no name has been saved.
		return sharedPreference.getString(USER_NAME, "");
	}
	/**
	 * 保存名称
	 * 
	 * @param username
	 */
	public void setUsername(String username) {
		// commit writes to disk on the calling thread and returns a success flag, which this code
		// ignores. The same pattern is used in every setter below.
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putString(USER_NAME, username);
		edit.commit();
	}

	/**
	 * 获取json
	 * 
	 * @return
	 */
	public String getJson() {
		return sharedPreference.getString(JSON_ARRAY, "");
	}

	/**
	 * 保存json
	 * 
	 * @param json
	 */
	public void setJson(String json) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putString(JSON_ARRAY, json);
		edit.commit();
	}

	
	/**
	 * 获取token
	 * 
	 * @return
	 */
	public String getToken() {
		return sharedPreference.getString(TOKEN, "");
	}

	/**
	 * 保存token
	 * 
	 * @param token
	 */
	public void setToken(String token) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putString(TOKEN, token);
		edit.commit();
	}
	
	/**
	 * 获取物业id
	 * 
	 * @return
	 */
	public int getPropertyId() {
		// Returns 0 when nothing was saved, so a saved 0 looks the same as no value.
		return sharedPreference.getInt(PROPERTY_ID,0);
	}

	/**
	 * 保存物业id
	 * 
	 * @param propertyId
	 */
	public void setPropertyId(int propertyId) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putInt(PROPERTY_ID, propertyId);
		edit.commit();
	}
	
	/**
	 * 获取小区id
	 * 
	 * @return
	 */
	public int getCommId() {
		return sharedPreference.getInt(COMMUNITY_ID,0);
	}

	/**
	 * 保存小区id
	 * 
	 * @param commId
	 */
	public void setCommId(int commId) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putInt(COMMUNITY_ID, commId);
		edit.commit();
	}

	/**
	 * 获取手机号码
	 * 
	 * @return
	 */
	public String getPhone() {
		return sharedPreference.getString(PHONE, "");
	}

	/**
	 * 保存手机号码
	 * 
	 * @param phone
	 */
	public void setPhone(String phone) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putString(PHONE, phone);
		edit.commit();
	}
	
	/***
	 * 用户id
	 * @return
	 */
	public String getUserId() {
		return sharedPreference.getString(USER_ID, "");
	}

	public void setUserId(String userId) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putString(USER_ID, userId);
		edit.commit();
	}
	
	/***
	 * 头像
	 * @return
	 */
	public String getHead() {
		return sharedPreference.getString(HEAD, "");
	}

	public void setHead(String head) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putString(HEAD, head);
		edit.commit();
	}
	
	/***
	 * 城市
	 * @return
	 */
	public String getCity() {
		return sharedPreference.getString(CITY, "");
	}

	public void setCity(String city) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putString(CITY, city);
		edit.commit();
	}
	
	/***
	 * 经纬度w
	 * @return
	 */
	public String getLocation_w() {
		return sharedPreference.getString(LOCATION_W, "");
	}

	public void setLocation_w(String location) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putString(LOCATION_W, location);
		edit.commit();
	}
	
	/***
	 * 经纬度j
	 * @return
	 */
	public String getLocation_j() {
		return sharedPreference.getString(LOCATION_J, "");
	}

	public void setLocation_j(String location) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putString(LOCATION_J, location);
		edit.commit();
	}
	/**
	 * Changes the static field, so the value is shared across instances and is not persisted.
	 */
	public void setPosition(int position2) {
		position = position2;
	}
	public int getPosition() {
		return position;
	}
	public void setPositions(int position2) {
		positions = position2;
	}
	public int getPositions() {
		return positions;
	}
	
	/**
	 * Stored under the key held in isDls, which is "0".
	 */
	public void setisdl(String isdl) {
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putString(isDls, isdl);
		edit.commit();
	}
	
	public String getisdl() {
		return sharedPreference.getString(isDls, "");
	}
	
	/**
	 * 获取登陆状态
	 * 
	 * @return
	 */
	public boolean getHasLogin() {
		// Stays false until setHasLogin(true) has been committed.
		return sharedPreference.getBoolean(HAS_LOGIN, false);
	}

	/**
	 * 保存登陆状态
	 * 
	 * @param hasLogin
	 */
	public void setHasLogin(Boolean hasLogin) {
		// putBoolean takes a primitive, so passing a null Boolean throws NullPointerException
		// during unboxing.
		SharedPreferences.Editor edit = sharedPreference.edit();
		edit.putBoolean(HAS_LOGIN, hasLogin);
		edit.commit();
	}
}
