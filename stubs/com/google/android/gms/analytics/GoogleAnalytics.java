/*
 * Stand-in for Google Analytics (com.google.android.gms.analytics.GoogleAnalytics): hands out the
 * trackers. No analytics service is reached: the trackers keep what is sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per application, with one tracker per tracking id.
 */
public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Context context;
	private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new GoogleAnalytics(application);
		}
		return instance;
	}

	/**
	 * @return the tracker of the id, the same one each time
	 */
	public synchronized Tracker newTracker(String trackingId) {
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = new Tracker(trackingId);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}
}
