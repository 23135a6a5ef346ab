// Stand-in for the AdMob ad service (no ads are fetched or drawn): a load succeeds when a network
// is active and fails with the network-error code when none is, reported later on the main
// thread, as the service would, to the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	interface Result {
		void loaded(boolean ok);
	}

	void load(final Context ctx, final Result result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				NetworkInfo info = ((ConnectivityManager) ctx
						.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				result.loaded(info != null && info.isConnected());
			}
		});
	}

	static void report(AdListener listener, boolean ok) {
		if (listener == null)
			return;
		if (ok)
			listener.onAdLoaded();
		else
			listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
	}
}
