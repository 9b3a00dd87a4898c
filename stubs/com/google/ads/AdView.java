/*
 * Stand-in for the ad service's banner view, which can't be had here: an empty View that the
 * layout inflates and that takes load requests without showing any ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Asks for an ad; the stand-in has no ad service to ask, so nothing is shown. */
	public void loadAd(AdRequest request) {
	}
}
