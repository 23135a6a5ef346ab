// Stand-in for the Smaato ad service (no ads are fetched or drawn): a banner view whose load is a
// log line and whose click opens the landing page, reported to its listener.
package com.smaato.soma;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class BaseView extends View {
	private final AdSettings adSettings = new AdSettings();
	private BannerStateListener listener;

	public BaseView(Context context) {
		super(context);
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public void setBannerStateListener(BannerStateListener bannerStateListener) {
		listener = bannerStateListener;
	}

	public void setAutoReloadEnabled(boolean autoReload) {
	}

	public void asyncLoadNewBanner() {
		Log.i("Smaato", "banner shown");
	}

	@Override
	public boolean performClick() {
		if (listener != null)
			listener.onWillOpenLandingPage(this);
		return super.performClick();
	}
}
