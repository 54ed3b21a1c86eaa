/*
 * Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics): sends hits for one
 * tracking id. No analytics service is reached: each hit is recorded in hits.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	/**
	 * The hits sent, oldest first: the builder's fields (e.g. "&t" type, "&ec" category), plus
	 * "&tid" the tracking id and "&cd" the screen name set at the time, if any.
	 */
	public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/**
	 * The name stays set for the hits that follow.
	 */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("&tid", trackingId);
		if (screenName != null) {
			hit.put("&cd", screenName);
		}
		hits.add(hit);
	}
}
