// Stand-in for the AdMob ad service (no ads are fetched or drawn): a banner view whose load
// reports to its listener and whose click reports what a click on the ad reports.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		request.load(getContext(), new AdRequest.Result() {
			@Override
			public void loaded(boolean ok) {
				if (ok)
					Log.i("AdMob", "banner shown");
				AdRequest.report(listener, ok);
			}
		});
	}

	public void destroy() {
	}

	@Override
	public boolean performClick() {
		if (listener != null) {
			listener.onAdLeftApplication();
			listener.onAdClosed();
		}
		return super.performClick();
	}
}
