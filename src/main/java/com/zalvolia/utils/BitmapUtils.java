package com.zalvolia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具
 */
public class BitmapUtils {

	/**
	 * 按比例缩小读取图片，使其大约不超过480x800
	 */
	public static Bitmap getimage(String path) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 只读取图片的宽高
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = Math.max(newOpts.outWidth, newOpts.outHeight);
		int h = Math.min(newOpts.outWidth, newOpts.outHeight);
		// 长边不超过800，短边不超过480
		int be = 1;
		while (w / be > 800 || h / be > 480) {
			be *= 2;
		}
		newOpts.inSampleSize = be;
		return BitmapFactory.decodeFile(path, newOpts);
	}

	/**
	 * 把图片按JPEG写入target，逐步降低质量直到小于100KB
	 */
	public static void postCompress(File source, Bitmap bitmap, File target) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.size() / 1024 > 100 && quality > 10) {
			baos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		try {
			FileOutputStream fos = new FileOutputStream(target);
			baos.writeTo(fos);
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
