// Stand-in for Umeng analytics: the analytics service is not rebuilt here. It keeps the app key and
// channel it is started with and each event, in order, where a test reads them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
	public static UMAnalyticsConfig config;
	public static final List<Event> events = new ArrayList<Event>();

	public enum EScenarioType {
		E_UM_GAME
	}

	public static class UMAnalyticsConfig {
		public final Context context;
		public final String appKey;
		public final String channelId;

		public UMAnalyticsConfig(Context context, String appKey, String channelId) {
			this.context = context;
			this.appKey = appKey;
			this.channelId = channelId;
		}
	}

	public static class Event {
		public final String id;
		public final Map<String, String> map;
		public final int value;

		Event(String id, Map<String, String> map, int value) {
			this.id = id;
			this.map = map;
			this.value = value;
		}
	}

	public static void startWithConfigure(UMAnalyticsConfig analyticsConfig) {
		config = analyticsConfig;
	}

	// Only game events are kept here: the scenario changes nothing.
	public static void setScenarioType(Context context, EScenarioType type) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		events.add(new Event(eventId, map, 0));
	}

	public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
		events.add(new Event(eventId, map, value));
	}
}
