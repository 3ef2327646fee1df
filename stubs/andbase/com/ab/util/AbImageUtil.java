package com.ab.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: decodes image files.
 */
public class AbImageUtil {

	/**
	 * The decoded image, or null when the file can't be decoded.
	 */
	public static Bitmap getBitmap(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}

}
