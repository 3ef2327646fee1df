package com.ab;

/**
 * AndroidBase的资源R
 */
public final class R {
	public static final class drawable {
		 public static final int ic_launcher =0x7f02001e;
	}
	
	public static final class string {
		public final static int app_name =0x7f060000;
	}
}
