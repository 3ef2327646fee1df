package com.ab.util;

/**
 * Stands in for the AndBase library (com.ab), which no registry serves: string checks.
 */
public class AbStrUtil {

	/**
	 * True for null and for a string of blanks only.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

}
