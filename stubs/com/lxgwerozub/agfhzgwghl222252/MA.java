/*
 * Stand-in for the ad SDK's entry point. It never has an ad: every request is answered with
 * noAdAvailableListener, and showCachedAd throws because nothing was ever cached.
 */
package com.lxgwerozub.agfhzgwghl222252;

import android.app.Activity;

public class MA {

	private final AdListener listener;

	public MA(Activity activity, AdListener listener, boolean caching) {
		this.listener = listener;
	}

	public void callSmartWallAd() {
		listener.noAdAvailableListener();
	}

	public void call360Ad(Activity activity, int placement, boolean caching, AdListener callback) {
		listener.noAdAvailableListener();
	}

	public void showCachedAd(Activity activity, AdListener.AdType type) {
		throw new IllegalStateException("No cached " + type + " ad to show");
	}
}
