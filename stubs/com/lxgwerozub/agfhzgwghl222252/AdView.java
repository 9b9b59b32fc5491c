/*
 * Stand-in for the ad SDK's banner view: an empty View that inflates from a layout and never
 * shows an ad.
 */
package com.lxgwerozub.agfhzgwghl222252;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener.MraidAdListener listener) {
		listener.noAdAvailableListener();
	}
}
