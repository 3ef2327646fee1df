/*
 * Reads the screen size and base context once at process start and stores them in static fields,
 * which ParentActivity reads for header text sizing. It then builds one set of default display
 * options and one loader configuration for Universal Image Loader and initializes the loader
 * singleton with them. Because Application.onCreate runs before any activity is created, every
 * later ImageLoader call in the app finds the loader already initialized.
 */
package com.zalvolia;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class MyApplication extends Application {
	public static Context context;
	public static int SCREEN_HEIGHT, SCREEN_WIDTH;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored statically so code without its own Context can use it for as long as the process
		// lives.
		context = getBaseContext();
		WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
		// The values are pixels in the orientation the device had at launch, and they are not
		// updated if the screen later rotates.
		SCREEN_HEIGHT = wm.getDefaultDisplay().getHeight();
		SCREEN_WIDTH = wm.getDefaultDisplay().getWidth();
		System.out.println("屏幕的分辨率" + SCREEN_HEIGHT + "*" + SCREEN_WIDTH);
		// Builder setters overwrite earlier values, so when an option appears twice, such as
		// cacheInMemory, only its last value takes effect. Every load waits 1000 ms and shows the
		// same placeholder while loading, for an empty URI and on failure.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡
				.showImageOnLoading(R.drawable.yiling) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.yiling)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.yiling) // 设置图片加载/解码过程中错误时候显示的图片
				.resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
				.delayBeforeLoading(1000)// 下载前的延迟时间
				.cacheInMemory(false) // 不将下载的图缓存在内存
				.considerExifParams(false) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				// 设置图片以什么样的类型进行缩放
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler()).build();
		// Disc cache files are written under this directory, the app's cache directory as resolved
		// by StorageUtils.
		File cacheDir = StorageUtils.getCacheDirectory(context);
		// Three download threads run at priority Thread.NORM_PRIORITY - 2, which is 5 - 2 = 3,
		// below normal UI work. Queued tasks run in FIFO order, and images kept in memory are
		// limited to 480x800.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.defaultDisplayImageOptions(options)
				.memoryCacheExtraOptions(480, 800).threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheSize(50 * 1024 * 1024).discCacheFileCount(100)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(options)
				.writeDebugLogs().build();// 开始构建
		// Once this runs, ImageLoader.getInstance() is ready anywhere in the app, and the options
		// above apply to any display call that passes none.
		ImageLoader.getInstance().init(config);
	}
}
