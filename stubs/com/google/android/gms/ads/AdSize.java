// Stand-in for the AdMob ad service (no ads are fetched or drawn): a banner size.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
