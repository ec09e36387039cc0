/*
 * Keeps the Context last passed to setContext in one static field.
 */
package com.lanrodex.comm;

import android.content.Context;

public class GameNative {
	private static Context context;

	public static void setContext(Context ct) {
		context = ct;
	}
}
