/*
 * Opens as a short-lived Activity that requests one full-screen ad and finishes right away.
 * MyConstant.mAdFull picks the ad network: 8 for Smaato, 7 for Vserv, 4 for AdBuddiz and 2 for
 * AdMob; any other value shows nothing. Ads that load later are shown from SDK callbacks: the
 * AdMob listener for AdMob, and the AdBuddiz delegate methods on this class for AdBuddiz.
 */
package com.obtaro.fishing.gofishing.banca.anxu.feedingfish;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.example.atools.MyConstant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.smaato.soma.FullScreenBanner;

import mobi.vserv.android.ads.VservManager;

public class ShowFull extends Activity implements AdBuddizDelegate {
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The interstitial is built for every mAdFull value, but only the AdMob branch loads it.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(GameControl.idAdModF);
		AddAdsFullScreen();
		// finish() runs right after the request, so this Activity never shows its own UI.
		finish();
	}

	private void AddAdsFullScreen() {
		if (MyConstant.mAdFull == 8) {
			FullScreenBanner mBanner = new FullScreenBanner(this);
			mBanner.setPublisherId(923873241);
			mBanner.setAdSpaceId(GameControl.idSmat);
			mBanner.asyncLoadNewBanner();

		} else if (MyConstant.mAdFull == 7) {
			VservManager vservManager = VservManager.getInstance(this);
			vservManager.setShowAt("end");
			vservManager.displayAd(GameControl.idVse);
		} else if (MyConstant.mAdFull == 4) { // Show quang cao Adbuddiz
			AdBuddiz.setPublisherKey(GameControl.idAdbudizz);
			AdBuddiz.setDelegate(this);
			AdBuddiz.showAd(this);
			// showAd may find no ad ready yet, so ads are also cached here; didCacheAd then calls
			// showAd again once an ad is available.
			AdBuddiz.cacheAds(this);
		} else if (MyConstant.mAdFull == 2) {
			showFullAdmob();
		}
	}

	private void showFullAdmob() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Showing from onAdLoaded keeps show() from being called before the ad has
				// finished loading.
				displayInterstitial();
			}
		});
	}

	public void displayInterstitial() {
		// isLoaded guards against show() being called with no ad ready, in which case nothing is
		// displayed.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void didClick() {
	}

	@Override
	public void didCacheAd() {
		Log.e("ADBUDIZZ", "didCacheAd");
		AdBuddiz.showAd(this);
	}

	@Override
	public void didFailToShowAd(AdBuddizError arg0) {
		Log.e("ADBUDIZZ", "didFailToShowAd");
	}

	@Override
	public void didHideAd() {
	}

	@Override
	public void didShowAd() {
		Log.e("ADBUDIZZ", "didShowAd");
	}
}
