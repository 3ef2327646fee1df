package com.zalvolia.view;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolia.R;

/**
 * 加载中对话框
 */
public class CustomProgress extends Dialog {

	public CustomProgress(Context context) {
		super(context, R.style.Custom_Progress);
		setContentView(R.layout.progress_custom);
		((TextView) findViewById(R.id.message)).setText("加载中...");
	}

	/**
	 * 为该context新建一个对话框
	 */
	public static CustomProgress getInstance(Context context) {
		return new CustomProgress(context);
	}

	/**
	 * 显示对话框并转动图标
	 */
	public void showDialog() {
		show();
		ImageView spinner = (ImageView) findViewById(R.id.spinnerImageView);
		spinner.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.progress_loading));
	}

	/**
	 * 关闭对话框
	 */
	public void closeDialog() {
		if (isShowing()) {
			dismiss();
		}
	}
}
