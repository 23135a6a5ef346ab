/*
 * A short-lived Activity used when the game exits: it requests the exit ad chosen by
 * MyConstant.mAdExit, finishes itself at once, and tells the Unity object "QuangCaoClick" to run
 * "QuitGame" with "Load". Ads are shown later from load callbacks: the interstitial's onAdLoaded
 * for value 2, the didCacheAd delegate method for value 4, and the other networks' own loaders for
 * 7 and 8.
 */
package com.obtaro.fishing.gofishing.banca.anxu.feedingfish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.atools.MyConstant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.smaato.soma.FullScreenBanner;
import com.unity3d.player.UnityPlayer;

import mobi.vserv.android.ads.VservManager;

public class Exit extends Activity implements AdBuddizDelegate{
	/**
	 * Read from the launching intent's "NAME" extra and only stored.
	 */
	private  String name;
	private InterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		name = i.getStringExtra("NAME");
		// The interstitial is created on every launch but loaded only when mAdExit is 2.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(GameControl.idAdModF);
		AddAdsFullScreen();
		this.finish();
		UnityPlayer.UnitySendMessage("QuangCaoClick", "QuitGame", "Load");
	}
	private void AddAdsFullScreen() {
		// Values other than 8, 7, 4 and 2 show no ad.
		if(MyConstant.mAdExit==8)
		{
			FullScreenBanner mBanner = new FullScreenBanner(this);
			mBanner.setPublisherId(0);
			mBanner.setAdSpaceId(GameControl.idSmat);
			mBanner.asyncLoadNewBanner();
		}
		else
		if(MyConstant.mAdExit==7)
		{
			VservManager vservManager = VservManager.getInstance(this);
			vservManager.setShowAt("end");
			vservManager.displayAd(GameControl.idVse);
		}
		else
		if(MyConstant.mAdExit==4)
		{
			AdBuddiz.setPublisherKey(GameControl.idAdbudizz);
			// Registering this activity as the delegate makes didCacheAd show the ad once caching
			// finishes.
			AdBuddiz.setDelegate(this);
			AdBuddiz.cacheAds(this);
			
		}
		else if(MyConstant.mAdExit==2)
		{
			showFullAdmob();
		}
	}
	
	private void showFullAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // onAdLoaded calls displayInterstitial, which shows the ad only if isLoaded is true.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                displayInterstitial();
            }
        });
    }
	public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    
}
	@Override
	public void didCacheAd() {
		AdBuddiz.showAd(this);
	}
	/**
	 * Required by AdBuddizDelegate; clicks, failures, hides and shows need no action here.
	 */
	@Override
	public void didClick() {
		
	}
	@Override
	public void didFailToShowAd(AdBuddizError arg0) {
		
	}
	@Override
	public void didHideAd() {
		
	}
	@Override
	public void didShowAd() {
		
	}
}
