/*
 * Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics): build the fields of
 * a hit a Tracker sends.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

	private HitBuilders() {
	}

	/**
	 * An event: "&t" event, with "&ec" category, "&ea" action and "&el" label.
	 */
	public static class EventBuilder {

		private final Map<String, String> fields = new HashMap<String, String>();

		public EventBuilder() {
			fields.put("&t", "event");
		}

		public EventBuilder setCategory(String category) {
			fields.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			fields.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			fields.put("&el", label);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(fields);
		}
	}

	/**
	 * A screen view: "&t" screenview, of the screen the tracker names.
	 */
	public static class ScreenViewBuilder {

		public Map<String, String> build() {
			Map<String, String> fields = new HashMap<String, String>();
			fields.put("&t", "screenview");
			return fields;
		}
	}
}
