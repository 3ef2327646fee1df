package com.zalvolia.api;

import android.os.Handler;
import android.os.Looper;

/**
 * 后台任务工具：onBack()在子线程执行，完成后onFore()回到主线程执行。
 */
public class TaskUtil {

	public static void backFore(final BackFore backFore) {
		final Handler mHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				backFore.onBack();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						backFore.onFore();
					}
				});
			}
		}).start();
	}

	public interface BackFore {
		// 子线程执行
		void onBack();

		// 主线程执行
		void onFore();
	}
}
