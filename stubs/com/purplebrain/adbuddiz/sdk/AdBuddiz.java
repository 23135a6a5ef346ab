// Stand-in for the AdBuddiz ad service (no ads are fetched or drawn): caching reports didCacheAd
// later on the main thread; showing uses up the cached ad, writes a log line and reports
// didShowAd, or didFailToShowAd when nothing is cached.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdBuddiz {
	private static AdBuddizDelegate delegate;
	private static boolean cached;

	public static void setPublisherKey(String publisherKey) {
	}

	public static void setDelegate(AdBuddizDelegate adBuddizDelegate) {
		delegate = adBuddizDelegate;
	}

	public static void cacheAds(Activity activity) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				cached = true;
				if (delegate != null)
					delegate.didCacheAd();
			}
		});
	}

	public static void showAd(Activity activity) {
		if (!cached) {
			if (delegate != null)
				delegate.didFailToShowAd(AdBuddizError.NO_AD_CACHED);
			return;
		}
		cached = false;
		Log.i("AdBuddiz", "full-screen ad shown");
		if (delegate != null)
			delegate.didShowAd();
	}
}
