/*
 * Static table of request settings shared by the whole app: two base URLs, a numeric code for each
 * operation, and a few non-final values that any class may change. HttpRequester copies Z_URL into
 * its own urlPath once, when that class loads, so a later change to Z_URL does not reach it.
 */
package com.zalvolia.api;

/**
 * 请求接口地址的总表。
 */
public class HttpApi {

	public static String URL = "http://test-service.example/";

	public static String Z_URL = "http://service.example/";
	// 登录
	public static final int LOGIN = 2000;

	public static String Token = "";

	public static int UserId = 0;
	// 常用功能编辑
	public static final int Modify = 2002;

	public static final int LOAD = 7;

	public static final int UPLOADINFO = 2005;
	// 列表接口
	public static final int REPAIRLIST = 2101;

	public static final int MYTASKLIST = 2102;
	// 投诉建议，维修详细信息
	public static final int TASKDETAILS = 2103;
	// 提交办理结果
	public static final int SUBMITPROCESSINGRESULTS = 2104;

	public static final int ADVERTISEMENT = 2100;

	// 收件
	public static final int Collecting = 2300;
	// 收件记录
	public static final int COLLECTINGRECORDS = 2301;
	// 物管回收
	public static final int WASTERECOVERY = 2500;
	// 拍照保存
	public static final int PRESERVATION = 2109;

	public static int refreshMyTasks = 0;

}
