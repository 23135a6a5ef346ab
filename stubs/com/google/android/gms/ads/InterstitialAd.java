// Stand-in for the AdMob ad service (no ads are fetched or drawn): a full-screen ad that is
// loaded once its load has reported success, and whose showing is a log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		request.load(context, new AdRequest.Result() {
			@Override
			public void loaded(boolean ok) {
				loaded = ok;
				AdRequest.report(listener, ok);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i("AdMob", "interstitial shown");
	}
}
