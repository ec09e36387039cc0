// Stand-in for Umeng game analytics: the analytics service is not rebuilt here. It keeps the context
// and records each session start and end, in order, where a test reads them.
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UMGameAgent {
	public static Context context;
	public static final List<String> sessions = new ArrayList<String>();

	// Nothing is logged here beyond what is kept: debug mode changes nothing.
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context ct) {
		context = ct;
	}

	public static void onResume(Context ct) {
		sessions.add("start");
	}

	public static void onPause(Context ct) {
		sessions.add("end");
	}
}
