/*
 * Stand-in for the ad SDK's listener types (the ad service itself is not part of Advokit and is
 * not rebuilt here). Only the members that MainActivity uses are declared.
 */
package com.lxgwerozub.agfhzgwghl222252;

public interface AdListener {

	enum AdType {
		smartwall
	}

	interface MraidAdListener {
		void onAdLoadingListener();

		void onAdLoadedListener();

		void noAdAvailableListener();

		void onErrorListener(String error);

		void onAdExpandedListner();

		void onCloseListener();

		void onAdClickListener();
	}

	void onAdError(String error);

	void onSmartWallAdClosed();

	void onAdCached(AdType type);

	void noAdAvailableListener();

	void onSmartWallAdShowing();

	void onSDKIntegrationError(String error);
}
