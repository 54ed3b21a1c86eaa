/*
 * Static wrapper around a Google Analytics tracker. init creates the tracker. Until init has run,
 * sendEvent and sendScreenView do nothing.
 */
package com.zalvator.questionmonster.settings;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Analytics manager for google analytics
 */
public abstract class Analytics {
	
	static private GoogleAnalytics analytics;
	static private Tracker tracker; 


	public static void sendEvent(String category) {
	    if ( tracker != null ) {
	        // The single category string fills the category, action and label fields alike.
	        tracker.send(new HitBuilders.EventBuilder().setCategory(category)
	                .setAction(category).setLabel(category).build());
		}
	}

	public static void sendScreenView(String screen) {
	    if ( tracker != null ) {
            tracker.setScreenName(screen);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
	}

	public static void init(Context context) {
		analytics = GoogleAnalytics.getInstance(context);
		// Debug builds create their tracker with a separate id, so their hits go apart from the
		// release tracker.
		if ( AppConfig.DEBUG ) {
			tracker = analytics.newTracker("DEBUG-MODE");
		} else {
			tracker = analytics.newTracker("UA-XXXXXXXX-X");
		}
	}

}
