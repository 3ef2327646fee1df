package com.ab.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: shows a short Toast.
 */
public class AbToastUtil {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

}
