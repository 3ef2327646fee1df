/*
 * Base activity that gives subclasses a common header bar and an image upload helper. onCreate
 * calls the subclass hooks in a fixed order. setContentLayout must inflate a layout containing the
 * header ids, and loadHeadData lets the subclass record its title and icons through the setHead
 * setters. After that, the header views are found and filled from those recorded values, and then
 * initView and iniData run. Header clicks are sent to overridable hooks, and the left button
 * finishes the activity by default. UploadImg sends a file's name, module and encoded data to the
 * server on a worker thread and reports the result through ImgPushCallBack.
 */
package com.zalvolia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.alibaba.fastjson.JSONObject;
import com.zalvolia.api.HttpApi;
import com.zalvolia.api.ServerEngine;
import com.zalvolia.bean.RequestHeader;
import com.zalvolia.bean.ResponseHeader;
import com.zalvolia.utils.DensityUtil;
import com.zalvolia.utils.ImageUtils;

import java.io.File;

public abstract class ParentActivity extends AbActivity implements
		View.OnClickListener {
	protected Context context;
	private RelativeLayout header_center;
	private ImageView header_left;
	private ImageView header_right_one;
	private ImageView header_right_two;
	/**
	 * These recorded values are read only by loadHeadViewLayout during onCreate, so setters called
	 * later have no effect. Use setHeadChangeTitle to change the title afterwards.
	 */
	private boolean isLeftGone = false;
	private String titleName = "";
	private int leftResource;
	private int rightOneResource;
	private int rightTwoResource;
	private int screenWidth;

	protected abstract void setContentLayout();

	protected abstract void loadHeadData();

	protected abstract void initView();

	protected abstract void iniData();

	/**
	 * 设置标题
	 * 
	 * @param strTitle
	 */
	protected void setHeadTitleName(String strTitle) {
		titleName = strTitle;
	}

	/**
	 * 设置左键资源
	 * 
	 * @param resId
	 */
	protected void setHeadLeftResource(int resId) {
		leftResource = resId;
	}

	/**
	 * 设置右键1资源
	 * 
	 * @param resId
	 */
	protected void setHeadRightOneResource(int resId) {
		rightOneResource = resId;
	}

	/**
	 * 设置右键2资源
	 * 
	 * @param resId
	 */
	protected void setHeadRightTwoResource(int resId) {
		rightTwoResource = resId;
	}

	/**
	 * 设置左键不可用
	 * 
	 */
	protected void setHeadLeftGone() {
		isLeftGone = true;
	}

	/**
	 * Needs the layout set first. If the layout lacks header_left, the findViewById result is null
	 * and the setOnClickListener call throws. Only the left button gets its listener here.
	 */
	private void initHeadView() {
		header_left = (ImageView) findViewById(R.id.header_left);
		header_center = (RelativeLayout) findViewById(R.id.header_center);
		header_right_one = (ImageView) findViewById(R.id.header_right_one);
		header_right_two = (ImageView) findViewById(R.id.header_right_two);
		header_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The right buttons are given this listener only when their resource is nonzero, so their
		// hooks fire only in that case.
		switch (v.getId()) {
		case R.id.header_left:
			setHeadLeftClick();
			break;
		case R.id.header_right_one:
			setHeadRightOneClick();
			break;
		case R.id.header_right_two:
			setHeadRightTwoClick();
			break;
		}
	}

	/**
	 * 右键2点击事件
	 * 
	 */
	protected void setHeadRightTwoClick() {
	}

	/**
	 * 右键1点击事件
	 * 
	 */
	protected void setHeadRightOneClick() {

	}

	/**
	 * 左键点击事件
	 * 
	 */
	protected void setHeadLeftClick() {
		this.finish();
	}

	private void loadHeadViewLayout() {
		// A leftResource of 0 keeps whatever image the layout already gives the left button.
		if (isLeftGone == false) {
			if (leftResource != 0) {
				header_left.setImageResource(leftResource);
			}
		} else {
			header_left.setVisibility(View.GONE);
		}
		// An empty title shows the back drawable in the centre instead of text.
		if ("".equals(titleName)) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(R.drawable.back);
			header_center.addView(imageView);
		} else {
			TextView textView = new TextView(this);
			textView.setText(titleName);
			// Text size is chosen only for an exact match of the launch-time width. For example,
			// 720 uses px2dip(this, 35), while a width such as 800 matches no case and keeps the
			// TextView's default size.
			switch (MyApplication.SCREEN_WIDTH) {
			case 480:
				textView.setTextSize(DensityUtil.px2dip(this, 25));
				break;
			case 720:
				textView.setTextSize(DensityUtil.px2dip(this, 35));
				break;
			case 1080:
				textView.setTextSize(DensityUtil.px2dip(this, 60));
				break;
			case 1440:
				textView.setTextSize(DensityUtil.px2dip(this, 65));
				break;
			}
			textView.setTextColor(Color.WHITE);
			header_center.addView(textView);
		}
		// When no resource is set, the icon keeps the visibility and image defined in the layout.
		if (rightOneResource != 0) {
			header_right_one.setImageResource(rightOneResource);
			header_right_one.setOnClickListener(this);
			header_right_one.setVisibility(View.VISIBLE);
		}
		if (rightTwoResource != 0) {
			header_right_two.setImageResource(rightTwoResource);
			header_right_two.setOnClickListener(this);
			header_right_two.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears the centre before adding the new title, so repeated calls do not stack views. It uses
	 * the display's current width, not MyApplication.SCREEN_WIDTH: 1440 gives px2dip(this, 65),
	 * and any other width gives px2dip(this, 36).
	 */
	protected void setHeadChangeTitle(String strTitle) {
		header_center.removeAllViews();
		TextView textView = new TextView(this);
		textView.setText(strTitle);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		if (screenWidth == 1440) {
			textView.setTextSize(DensityUtil.px2dip(this, 65));
		} else {
			textView.setTextSize(DensityUtil.px2dip(this, 36));
		}
		textView.setTextColor(Color.WHITE);
		header_center.addView(textView);
	}

	protected void loadHttpData() {
	}

	protected void loadHttpData(int commId) {
	}

	/***
	 * 跳转页面
	 * 
	 * @param next
	 *            是哪个页面
	 * @param b
	 *            要传递的值
	 */
	protected void nextActivity(Class<?> next, Bundle b) {
		Intent intent = new Intent();
		// The application context only names the package for the component. startActivity is the
		// activity's own method, so no new-task flag is needed, unlike MyPreference.nextActivity.
		intent.setClass(getApplicationContext(), next);
		if (null != b) {
			intent.putExtras(b);
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the hooks run so subclasses can use context inside them.
		context = this;
		setContentLayout();
		loadHeadData();
		initHeadView();
		loadHeadViewLayout();
		initView();
		iniData();
	}

	/**
	 * 图片上传接口
	 * 
	 * @param file
	 * @param modular
	 * @param imgPushCallBack
	 */
	public void UploadImg(final File file, final String modular,
			final ImgPushCallBack imgPushCallBack) {
		// Existence is checked on the caller's thread. A missing file shows a toast and calls
		// neither callback method.
		if (file.exists()) {
			// Both callback methods run on this worker thread, so callers must move to the UI
			// thread before touching views.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The request is {"head": RequestHeader with face code HttpApi.LOAD, "body":
					// {name, modular, data}}, where data is ImageUtils.base64File applied to the
					// file's path.
					RequestHeader header = new RequestHeader();
					header.setFaceCode(HttpApi.LOAD);
					JSONObject jsonObject1 = new JSONObject();
					JSONObject header1 = (JSONObject) JSONObject.toJSON(header);
					JSONObject body = new JSONObject();
					try {
						body.put("name", file.getName());
						body.put("modular", modular);
						body.put("data",
								ImageUtils.base64File(file.getPath()));

						jsonObject1.put("head", header1);
						jsonObject1.put("body", body);

						String response = ServerEngine.requst(HttpApi.URL,
								jsonObject1.toJSONString());
						if (response != null) {
							JSONObject resMsg = JSONObject.parseObject(response);
							JSONObject head = resMsg.getJSONObject("head");
							// The head object is serialized again and then bound to ResponseHeader
							// to read respCode and respMsg.
							ResponseHeader resposeHead = JSONObject
									.parseObject(head.toJSONString(),
											ResponseHeader.class);
							// Only respCode 0 calls onSuccess. A null response, any other code or
							// a reply that can't be read calls onFail.
							if (resposeHead.getRespCode() == 0) {
								JSONObject resultBody = resMsg
										.getJSONObject("body");
								// onSuccess is called inside the try, so a RuntimeException thrown
								// by the callback itself is caught and followed by a call to
								// onFail.
								imgPushCallBack.onSuccess(resultBody);// 请求接口成功
							} else {
								imgPushCallBack.onFail(resposeHead.getRespMsg());
							}
						} else {
							imgPushCallBack.onFail("请求失败");
						}
					} catch (RuntimeException e) {
						e.printStackTrace();
						// Catches only RuntimeException, such as a missing head or unparsable
						// JSON. getMessage() may be null, so onFail can receive null.
						imgPushCallBack.onFail(e.getMessage());  //请求接口失败
					}
				}
			}).start();
		} else {
			Toast.makeText(context, "文件不存在", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 请求接口成功/失败回调
	 */
	public interface ImgPushCallBack {
		//请求接口成功回调
		public void onSuccess(JSONObject jsonObject);
		//请求接口失败回调
		public void onFail(String error);
	}
}
