package com.ab.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: the folder on external
 * storage that images are kept in.
 */
public class AbFileUtil {

	/**
	 * The image folder on external storage, made if missing; an empty string when external storage
	 * is not mounted.
	 */
	public static String getImageDownloadDir(Context context) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return "";
		}
		File dir = new File(context.getExternalFilesDir(null), "image");
		dir.mkdirs();
		return dir.getPath();
	}

}
