package com.ab.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: shows an image from a URL
 * in an ImageView, handing the work on to universal-image-loader (set up in MyApplication).
 */
public class AbImageLoader {

	private static AbImageLoader mAbImageLoader = new AbImageLoader();

	public static AbImageLoader getInstance(Context context) {
		return mAbImageLoader;
	}

	public void display(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

}
