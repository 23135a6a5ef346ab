/*
 * Hosts the Unity game activity and adds advertising, sharing, shortcut and reminder features on
 * top of it through static members other code can call. onCreate stores the instance in player,
 * prepares the interstitial, runs loadAds for the first-run shortcut dialog and reminder service,
 * and, when a network is present, picks a full-screen ad by MyConstant.mAdFull and a banner by
 * MyConstant.mAdStatus. Each banner is wrapped by createLayout or createLayout2 into the shared
 * static layout, whose visibility hiddenTimer, visibleTimer, setAds and the close button cycle.
 * Several static helpers read player, so they rely on onCreate having run first.
 */
package com.obtaro.fishing.gofishing.banca.anxu.feedingfish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.atools.MyConstant;
import com.example.atools.MyScheRcv;
import com.example.atools.Tools;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ppwiclib.atools.RunLib;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.smaato.soma.AdType;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.FullScreenBanner;
import com.smaato.soma.exception.ClosingLandingPageFailed;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vn.brironor.util.GlobalConst;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import mobi.vserv.android.ads.VservManager;

import vn.clevernet.android.sdk.ClevernetView;

/**
 * Also serves as the AdBuddiz delegate; AddAdsFullScreen registers player for this when mAdFull is
 * 4.
 */
public class GamePlay extends UnityPlayerActivity implements AdBuddizDelegate
{

	public static int CHECK = 10;
	private static final int SMAATO_PUBLISHER_ID = 0;
	public static GamePlay player;
	/**
	 * Returns the instance saved by onCreate; it is null until the first onCreate has run.
	 */
	public static GamePlay gI() {
		return player;
	}

	/**
	 * Set by setName and forwarded to the Exit activity as the NAME extra by startExit.
	 */
	static String name;
	public static GamePlay ins;
	static BannerView mBanner = null;

	/**
	 * Returns MyConstant.mAdFull, the value AddAdsFullScreen branches on; the CHECK field is not
	 * read here.
	 */
	public static int getCheck() {
		return MyConstant.mAdFull;
	}

	public static ClevernetView adView3 = null;
	public static AdView adView1 = null;
	/**
	 * Shared by every Clevernet banner; only a click has an effect, which notifies Unity and logs.
	 */
	public static ClevernetView.ClevernetViewCallbackListener cvc = new ClevernetView.ClevernetViewCallbackListener() {
		@Override
		public void onLoaded(boolean arg0, ClevernetView arg1) {

		}

		@Override
		public void onIllegalHttpStatusCode(int arg0, String arg1) {

		}

		@Override
		public void onError(Exception arg0) {

		}

		@Override
		public void onAdClicked() {
			UnityPlayer.UnitySendMessage("QuangCaoClick", "ClickQuangCao",
					"Load");
			Log.e("Status Click:  ", "Clevernet");
		}

		@Override
		public void onApplicationPause() {

		}

		@Override
		public void onApplicationResume() {

		}
	};

	/**
	 * Created in onCreate before AddAdsFullScreen runs, because showFullAdmob loads into this
	 * instance.
	 */
	private static InterstitialAd interstitialAd;
	/**
	 * The container of the current banner, replaced on each createLayout or createLayout2 call;
	 * the timers, setAds and the close button toggle whichever container was built last.
	 */
	static LinearLayout layout = null;
	static Button btnClose = null;

	/**
	 * Default preferences holding the isInstalledShortcut and isAsked flags; assigned in loadAds,
	 * so addShortcut relies on loadAds having run.
	 */
	private static SharedPreferences prefs;
	/**
	 * The pushDaily file that MyServiceDaily also reads for KEY_LAST_TIME_OPEN.
	 */
	private static SharedPreferences pushDailyPrefs;

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window w = this.getWindow();
		w.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must be set before loadAds and the ad helpers, which all read the static player.
		player = GamePlay.this;
		interstitialAd = new InterstitialAd(player);
		interstitialAd.setAdUnitId(GameControl.idAdModF);

		// Above Gingerbread, relaxes the main thread's StrictMode policy so that all operations
		// are permitted on it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// Assigned before loadAds, which writes the last-open time into this file.
		pushDailyPrefs = getSharedPreferences("pushDaily", MODE_PRIVATE);

		loadAds();
		test();
		// Without a network no banner, full-screen ad or timer is created, and hiddenTimer and
		// visibleTimer stay null.
		if (Tools.isNetworkAvailable(GamePlay.this)) {
			AddAdsFullScreen(GamePlay.this);
			addAds(GamePlay.this, GameControl.IsBottom, GameControl.Pos);
			// mBanner is only set by addSmaato, so this listener exists only on the Smaato banner
			// path (mAdStatus 8).
			if (mBanner != null) {
				mBanner.setBannerStateListener(new BannerStateListener() {

					@Override
					public void onWillOpenLandingPage(BaseView arg0) {
						UnityPlayer.UnitySendMessage("QuangCaoClick",
								"ClickQuangCao", "Load");
					}

					@Override
					public void onWillCloseLandingPage(BaseView arg0)
							throws ClosingLandingPageFailed {

					}
				});
			}
			// adView1 is set only when addAds took the AdMob branch.
			if (adView1 != null) {
				adView1.setAdListener(new AdListener() {
					@Override
					public void onAdLeftApplication() {
						super.onAdLeftApplication();
					}

					@Override
					public void onAdClosed() {
						super.onAdClosed();
						UnityPlayer.UnitySendMessage("QuangCaoClick",
								"ClickQuangCao", "Load");
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						// On a failed AdMob load, adds a Clevernet banner at the same position;
						// createLayout then replaces layout, so from then on the timers and setAds
						// toggle the Clevernet container.
						GamePlay.addClevernetAds(player, GameControl.IsBottom,
                                GameControl.Pos);
					}
				});
			}

			// an quang cao

			hiddenTimer = new CountDownTimer(8000, 1000) {

				@Override
				public void onTick(long arg0) {

				}

				// The banner cycles: hidden for 8 s (hiddenTimer), then visible for 100 s
				// (visibleTimer), then hidden again. This repeats until setAds(false) cancels both
				// timers.
				@Override
				public void onFinish() {
					visibleTimer.start();
					if (layout != null)
						layout.setVisibility(View.VISIBLE);
				}
			};
			visibleTimer = new CountDownTimer(100000, 1000) {

				@Override
				public void onTick(long arg0) {

				}

				@Override
				public void onFinish() {
					hiddenTimer.start();
					if (layout != null)
						layout.setVisibility(View.GONE);
				}
			};

			// Passes this app's package name from gC to the GetLife method of the QuangCaoClick
			// object in Unity.
			UnityPlayer.UnitySendMessage("QuangCaoClick", "GetLife", gC());

		}
	}

	/**
	 * Created only in onCreate's network branch, right after addAds has built the banner
	 * container.
	 */
	static CountDownTimer hiddenTimer;
	static CountDownTimer visibleTimer;

	/**
	 * true shows the banner at once and starts its 100 s visible window; false hides it and stops
	 * both timers, so no timer brings it back. Does nothing without a container, and any exception
	 * is swallowed.
	 */
	public static void setAds(boolean isV) {
		try {
			if (layout != null) {
				if (isV) {
					layout.setVisibility(View.VISIBLE);
					hiddenTimer.cancel();
					visibleTimer.start();
				} else {
					layout.setVisibility(View.GONE);
					hiddenTimer.cancel();
					visibleTimer.cancel();
					Log.e("An QC", "An");
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * An empty string keeps the previous name; null is stored, since "".equals(null) is false.
	 */
	public static void setName(String n) {
		Log.e("name", "=" + n);
		try {
			if (!"".equals(n))
				name = n;
		} catch (Exception e) {
		}

	}

	/**
	 * Opens ShowFull only when a network is available; otherwise does nothing.
	 */
	public static void startShowFull(Activity ac) {
		try {
			if (Tools.isNetworkAvailable(ac)) {
				Intent intent = new Intent(ac, ShowFull.class);
				ac.startActivity(intent);
			}
		} catch (Exception e) {
		}

	}

	public static void startExit(Activity ac) {
		try {
			Intent intent = new Intent(ac, Exit.class);
			intent.putExtra("NAME", name);
			ac.startActivity(intent);
		} catch (Exception e) {
		}

	}

	public static void getid() {

	}

	/**
	 * Shares the store link for the given package name, preferring an installed app whose package
	 * starts with com.facebook.katana and otherwise opening the web sharer in a browser; any
	 * failure, such as no matching activity, is swallowed.
	 */
	public static void startShareGame(Activity ac, String name) {
		try {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_TEXT,
					"http://play.google.com/store/apps/details?id=" + name);
			boolean facebookAppFound = false;
			List<ResolveInfo> matches = ac.getPackageManager()
					.queryIntentActivities(i, 0);
			// Takes the first matching resolver and pins the send intent to that package.
			for (ResolveInfo info : matches) {
				if (info.activityInfo.packageName.toLowerCase().startsWith(
						"com.facebook.katana")) {
					i.setPackage(info.activityInfo.packageName);
					facebookAppFound = true;
					break;
				}
			}

			// Replaces the send intent entirely, so the text extra is not carried over; the link
			// travels in the sharer URL instead.
			if (!facebookAppFound) {
				String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=http://play.google.com/store/apps/details?id="
						+ name;
				i = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));

			}

			ac.startActivity(i);
		} catch (Exception e) {
		}

	}

	/**
	 * Depends on player and pushDailyPrefs being set, which onCreate does before calling it.
	 */
	public static void loadAds() {

		RunLib.setup(player, GameControl.appId, GameControl.Ten, "GooglePlay", "pu");
		MyScheRcv.loadConfig();

		prefs = PreferenceManager.getDefaultSharedPreferences(player);
		// Both flags default to false here, so a fresh install enters; it keeps entering on each
		// start until either dialog answer sets isAsked. The last-open time is recorded and the
		// reminder service started only while this holds.
		if (!prefs.getBoolean("isInstalledShortcut", false)
				&& !prefs.getBoolean("isAsked", false)) {
			SharedPreferences.Editor edt = pushDailyPrefs.edit();
			edt.putLong(MyServiceDaily.KEY_LAST_TIME_OPEN, System.currentTimeMillis());
			Log.e(MyServiceDaily.KEY_LAST_TIME_OPEN, "=" + System.currentTimeMillis());
			edt.commit();
			Intent i = new Intent(player, MyServiceDaily.class);
			player.startService(i);
			// create shortcut
			new AlertDialog.Builder(player)
					.setTitle("Create Shortcut!")
					.setMessage("Do you want to create shortcut for this game?")
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
									SharedPreferences.Editor editor = prefs.edit();
									editor.putBoolean("isAsked", true);
									editor.commit();
								}
							})
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									addShortcut(player);
									SharedPreferences.Editor editor = prefs.edit();
									editor.putBoolean("isAsked", true);
									editor.commit();
								}
							}).show();
		}
	}

	/**
	 * The flag defaults to true here and is written false before broadcasting, so only the first
	 * call sends the install-shortcut broadcast; later calls do nothing. The shortcut launches
	 * GamePlay with ACTION_MAIN.
	 */
	public static void addShortcut(Context ctx) {
		try {
			boolean install_shortcut = prefs.getBoolean("isInstalledShortcut",
					true);
			if (install_shortcut) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("isInstalledShortcut", false);
				editor.commit();
				Intent shortcutIntent = new Intent(ctx, GamePlay.class);
				shortcutIntent.setAction(Intent.ACTION_MAIN);
				Intent addIntent = new Intent();
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, GameControl.appName);
				addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
						Intent.ShortcutIconResource.fromContext(ctx,
								R.drawable.app_icon));
				addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
				ctx.sendBroadcast(addIntent);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Chooses one full-screen provider by mAdFull: 8 loads a Smaato full-screen banner, 7 shows a
	 * Vserv ad, 4 caches an AdBuddiz ad that didCacheAd shows, 2 loads the AdMob interstitial; any
	 * other value adds nothing.
	 */
	private static void AddAdsFullScreen(Activity ac) {
		if (MyConstant.mAdFull == 8) {
			// This local variable shadows the static mBanner field, so the field is left unchanged
			// here.
			FullScreenBanner mBanner = new FullScreenBanner(ac);
			mBanner.setPublisherId(SMAATO_PUBLISHER_ID);

			mBanner.setAdSpaceId(GameControl.idSmat);
			mBanner.asyncLoadNewBanner();
		} else if (MyConstant.mAdFull == 7) {
			VservManager manager = VservManager.getInstance(ac);
			manager.displayAd(GameControl.idVse);
		} else if (MyConstant.mAdFull == 4) {
			AdBuddiz.setPublisherKey(GameControl.idAdbudizz);
			AdBuddiz.setDelegate(player);
			AdBuddiz.cacheAds(ac);
		} else if (MyConstant.mAdFull == 2) {
			showFullAdmob();
		}
	}

	/**
	 * Requests an interstitial and, through the listener, shows it as soon as it loads; a failed
	 * load is only logged.
	 */
	public static void showFullAdmob() {
		AdRequest adRequest = new AdRequest.Builder().build();
		String deviceid = Settings.Secure.getString(player
				.getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		md5(deviceid).toUpperCase();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				GamePlay.displayInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.e("Load Full Fail", "" + errorCode);
			}
		});
	}

	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, or an
	 * empty string if MD5 is unavailable.
	 */
	public static final String md5(final String s) {
		final String MD5 = "MD5";
		String result = "";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// The mask turns the signed byte into 0–255 before formatting; without it a byte
				// of -1 would print as ffffffff.
				String h = Integer.toHexString((messageDigest[i]) & (0xFF));
				// Pads single digits, for example 0x0a gives "a" then "0a", so each byte yields
				// two characters and the result has 32.
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {

		}
		return result;
	}

	/**
	 * Shows the interstitial only once it has loaded; otherwise the call does nothing.
	 */
	public static void displayInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	// them quang cao
	public static void addAds(Activity ac, boolean isB, int vt) {
		// Picks the banner provider by mAdStatus: 2 AdMob, 1 Clevernet, 8 Smaato; 3 adds nothing
		// and GlobalConst.QC_IDTV only logs.
		if (MyConstant.mAdStatus == 3) {

		} else if (MyConstant.mAdStatus == 2) // admod
		{
			Log.i("----------------", "add QC AdMod");
			addMobGoogle(ac, isB, vt);
		} else if (MyConstant.mAdStatus == 1) // Clevernet
		{
			addClevernetAds(ac, isB, vt);
		} else if (MyConstant.mAdStatus == GlobalConst.QC_IDTV) {
			Log.i("----------------", "add QC IDTV");
		} else if (MyConstant.mAdStatus == 8) // smaato
		{
			addSmaato(ac, isB, vt);
		}
	}

	/**
	 * Builds the container with its close button before loading, then turns on auto reload with
	 * image ads on a transparent background; the static mBanner set here is what onCreate's
	 * landing-page listener attaches to.
	 */
	private static void addSmaato(Activity ac, boolean isB, int vt) {

		mBanner = new BannerView(ac);
		createLayout2(isB, mBanner, ac, vt);
		mBanner.getAdSettings().setPublisherId(SMAATO_PUBLISHER_ID);
		mBanner.getAdSettings().setAdspaceId(GameControl.idSmat);
		mBanner.asyncLoadNewBanner();
		mBanner.setAutoReloadEnabled(true);
		mBanner.getAdSettings().setAdType(AdType.IMAGE);
		mBanner.setBackgroundColor(Color.argb(0, 0, 0, 0));

	}

	/**
	 * Creates a smart-size AdMob banner, places it with createLayout and starts loading; onCreate
	 * attaches its listener afterwards.
	 */
	public static void addMobGoogle(Activity ac, boolean isB, int vt) { // admod
		adView1 = new AdView(ac);
		adView1.setAdUnitId(GameControl.idAdMod);
		adView1.setAdSize(AdSize.SMART_BANNER);
		createLayout(isB, adView1, ac, vt);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView1.loadAd(adRequest);
	}

	/**
	 * Called from onDestroy before super so the AdMob banner is released along with the activity.
	 */
	private void removeMobGoogle() {

		if (adView1 != null)
			adView1.destroy();

	}

	@Override
	protected void onDestroy() {
		removeMobGoogle();
		super.onDestroy();
	}

	/**
	 * Sets class-wide age and gender targeting before creating the view, attaches the shared cvc
	 * listener, then places it with createLayout, which replaces layout.
	 */
	public static void addClevernetAds(Activity ac, boolean isB, int vt) { // clevernet
		ClevernetView.setAge("15-30");
		ClevernetView.setGender("M");
		Log.e("----------------", "add QC Clevernet 1");
		adView3 = new ClevernetView(ac);
		Log.e("----------------", "add QC Clevernet 2");
		adView3.setCleverNetViewCallbackListener(cvc);
		Log.e("----------------", "add QC Clevernet 2");
		createLayout(isB, adView3, ac, vt);
		Log.e("----------------", "add QC Clevernet 2");

	}

	/**
	 * Reads player, so it throws a NullPointerException if called before onCreate has set it.
	 */
	public static String gC() {

		return player.getPackageName();
	}

	/**
	 * Wraps the banner in an inner row aligned by vt and isbottom, inside a container that is
	 * added over the whole activity content.
	 */
	@SuppressLint("NewApi")
	private static LinearLayout createLayout(boolean isbottom, View obj,
			Activity ac, int vt) {
		layout = new LinearLayout(ac);
		LinearLayout ln1 = new LinearLayout(ac);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ln1.addView(obj, lp);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2.setMargins(-25, 0, 0, 0);
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// vt 1 aligns left, 2 centres, and any other value, such as 0 or 3, aligns right.
		if (vt == 1)
			ln1.setGravity(Gravity.LEFT);
		else if (vt == 2)
			ln1.setGravity(Gravity.CENTER_HORIZONTAL);
		else
			ln1.setGravity(Gravity.RIGHT);

		if (isbottom)
			ln1.setVerticalGravity(Gravity.BOTTOM);
		else
			ln1.setVerticalGravity(Gravity.TOP);

		layout.addView(ln1, lp3);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		// The full-screen container sits on top of the existing content, so the banner lies over
		// the game view instead of resizing it.
		ac.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return layout;
	}

	/**
	 * Like createLayout, but the banner gets a fixed size and a close button is placed beside it.
	 */
	public static LinearLayout createLayout2(boolean isbottom, View obj,
			Activity ac, int vt) {
		Log.e("CreateLayout", "Start");
		layout = new LinearLayout(ac);
		LinearLayout ln1 = new LinearLayout(ac);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				(int) GameControl.WIDTH, 70);
		lp.addRule(RelativeLayout.ALIGN_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ln1.addView(obj, lp);
		btnClose = new Button(ac);
		btnClose.setBackgroundResource(R.drawable.bt_off);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The negative left margin pulls the close button 25 px back over the banner's right edge.
		lp2.setMargins(-25, 0, 0, 0);
		ln1.addView(btnClose, lp2);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Hides the banner and starts the 8 s hidden countdown, after which hiddenTimer
				// shows it again for another 100 s.
				if (layout != null) {
					layout.setVisibility(View.GONE);
					visibleTimer.cancel();
					hiddenTimer.start();
				}
			}
		});
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp3.addRule(RelativeLayout.ALIGN_BOTTOM);
		lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);

		if (vt == 1)
			ln1.setGravity(Gravity.LEFT);
		else if (vt == 2)
			ln1.setGravity(Gravity.CENTER_HORIZONTAL);
		else
			ln1.setGravity(Gravity.RIGHT);
		if (isbottom)
			ln1.setVerticalGravity(Gravity.BOTTOM);
		else
			ln1.setVerticalGravity(Gravity.TOP);

		layout.addView(ln1, lp3);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		ac.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		Log.e("CreateLayout", "End");
		return layout;
	}

	void test() {
		ActivityManager am = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String packageName = cn.getPackageName();



	}

	/**
	 * Called once the AdBuddiz ad from the mAdFull 4 branch is cached; the ad is shown right away.
	 */
	@Override
	public void didCacheAd() {

		AdBuddiz.showAd(this);

	}

	@Override
	public void didClick() {

	}

	@Override
	public void didFailToShowAd(AdBuddizError arg0) {

		Log.e("ABUDIZZ", "didFailToShowAd");
	}

	@Override
	public void didHideAd() {

	}

	@Override
	public void didShowAd() {

	}

}
