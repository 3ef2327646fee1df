package com.zalvolia.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

/**
 * 图片文件工具
 */
public class ImageUtils {

	/**
	 * 把文件内容转成Base64字符串，读取失败返回null
	 */
	public static String base64File(String path) {
		try {
			File file = new File(path);
			FileInputStream in = new FileInputStream(file);
			byte[] buffer = new byte[(int) file.length()];
			int offset = 0;
			while (offset < buffer.length) {
				int read = in.read(buffer, offset, buffer.length - offset);
				if (read == -1) {
					break;
				}
				offset += read;
			}
			in.close();
			return Base64.encodeToString(buffer, 0, offset, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
