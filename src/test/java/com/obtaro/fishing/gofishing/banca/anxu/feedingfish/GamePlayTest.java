/*
 * Drives the GamePlay activity, its Exit and ShowFull activities and MyServiceDaily under
 * Robolectric, checking what each MyConstant ad choice and network state leads to. Shown ads and
 * calls to Unity are checked by counting ShadowLog lines under tags such as AdMob, AdBuddiz,
 * Vserv, Smaato and Unity. setUp resets the static fields that GamePlay and MyConstant keep
 * between launches. It also points the config URL at an empty file, so loadConfig changes nothing.
 * Service tests start MyServiceDaily, poll its log from its own thread, then destroy it.
 */
package com.obtaro.fishing.gofishing.banca.anxu.feedingfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.example.atools.MyConstant;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.smaato.soma.BannerView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import vn.clevernet.android.sdk.ClevernetView;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Puts this app's package on top of the task list; the service tests change the top task.
		topTask(app.getPackageName());
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		// These statics outlive a single test, so all three ad choices are set back to AdMob (2).
		MyConstant.mAdStatus = MyConstant.mAdFull = MyConstant.mAdExit = 2;
		// An empty config file makes loadConfig return early, so the choices above hold during
		// launch.
		MyConstant.mUrlConfig = tmp.newFile().toURI().toString();
		// Without these resets, a layout, banner or timer from an earlier launch would be seen by
		// the next one.
		GamePlay.player = null;
		GamePlay.name = null;
		GamePlay.layout = null;
		GamePlay.mBanner = null;
		GamePlay.adView1 = null;
		GamePlay.adView3 = null;
		GamePlay.hiddenTimer = GamePlay.visibleTimer = null;
		// AdBuddiz keeps its delegate statically, so clearing it stops one test's callback from
		// reaching the next.
		AdBuddiz.setDelegate(null);
	}

	/**
	 * A null pkg sets an empty task list; the task is still built, with "null" as its package
	 * through String.valueOf, but it is not used.
	 */
	private void topTask(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(String.valueOf(pkg), pkg + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
				.setTasks(pkg == null ? Collections.<ActivityManager.RunningTaskInfo>emptyList()
						: Collections.singletonList(task));
	}

	/**
	 * With no active network, AdRequest loads fail and the app's online checks fail.
	 */
	private void offline() {
		shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	private GamePlay launch() {
		// Clears the last dialog so a test can tell whether this launch showed one.
		ShadowAlertDialog.reset();
		GamePlay game = Robolectric.buildActivity(GamePlay.class, new Intent(Intent.ACTION_MAIN))
				.setup().get();
		// Runs main-looper work that is due now, such as AdRequest load results.
		idle(0);
		return game;
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Counts log lines under the tag whose message contains the text.
	 */
	private static int count(String tag, String text) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.contains(text))
				n++;
		return n;
	}

	/**
	 * GamePlay.layout holds a container whose first child is the banner and whose second is the
	 * close button.
	 */
	private static View banner() {
		return ((ViewGroup) GamePlay.layout.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void launchOnlineStampsPromptsAndGreetsUnity() {
		long before = System.currentTimeMillis();
		launch();
		// An online launch sends GetLife with the package name to Unity exactly once.
		assertEquals(1, count("Unity", "QuangCaoClick.GetLife(" + app.getPackageName() + ")"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Create Shortcut!", shadowOf(dialog).getTitle());
		// The daily service is started, and the last-open time in prefs "pushDaily" is at least
		// the time taken before launch.
		assertEquals(MyServiceDaily.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(app.getSharedPreferences("pushDaily", 0)
				.getLong(MyServiceDaily.KEY_LAST_TIME_OPEN, 0) >= before);
	}

	@Test
	public void launchOfflineLaysNoAdAndSendsNothing() {
		// Offline, nothing is laid over the content view and Unity gets no GetLife, but the
		// shortcut prompt still shows.
		offline();
		GamePlay game = launch();
		assertEquals(0, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
		assertEquals(0, count("Unity", "GetLife"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void shortcutYesBroadcastsOnceAndIsNotAskedAgain() {
		launch();
		// Yes sends one INSTALL_SHORTCUT broadcast named FeedingFish with the app icon.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.getAction());
		assertEquals("FeedingFish", sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent.ShortcutIconResource icon = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals(app.getResources().getResourceName(R.drawable.app_icon), icon.resourceName);
		// The answer is remembered: a further addShortcut call and a relaunch add no broadcast and
		// no prompt.
		GamePlay.addShortcut(app);
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
	}

	@Test
	public void shortcutNoSendsNothingAndIsNotAskedAgain() {
		launch();
		// No is remembered as well, so the next launch asks nothing and nothing is broadcast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void bannerByStatusAndItsClickReachesUnity() {
		// Indexed by mAdStatus. A null entry means no layout is made; statuses 1, 2 and 8 give
		// Clevernet, AdMob and Smaato banners.
		Class<?>[] expected = { null, ClevernetView.class, AdView.class, null, null, null, null,
				null, BannerView.class };
		for (int status : new int[] { 1, 2, 3, 8 }) {
			MyConstant.mAdStatus = status;
			// Reset each round so the null check sees only this launch.
			GamePlay.layout = null;
			ShadowLog.clear();
			launch();
			if (expected[status] == null) {
				assertNull(GamePlay.layout);
				continue;
			}
			assertSame(expected[status], banner().getClass());
			// A banner click reports ClickQuangCao to Unity once; the log is cleared each round,
			// so the count stays at 1.
			banner().performClick();
			assertEquals(1, count("Unity", "ClickQuangCao"));
		}
		// After the loop, layout is the status 8 one, whose close button is drawn from bt_off.
		View close = ((ViewGroup) GamePlay.layout.getChildAt(0)).getChildAt(1);
		assertEquals(R.drawable.bt_off, shadowOf(close.getBackground()).getCreatedFromResId());
	}

	@Test
	public void admobBannerFailingToLoadFallsBackToClevernet() {
		// The activity is created online and then taken offline before start. The AdMob load,
		// posted to the main looper, checks the network when idle runs and fails, and GamePlay
		// puts a Clevernet view, also held in adView3, into the banner slot.
		ActivityController<GamePlay> controller = Robolectric.buildActivity(GamePlay.class);
		controller.create();
		offline();
		controller.start().resume();
		idle(0);
		assertSame(ClevernetView.class, banner().getClass());
		assertSame(GamePlay.adView3, banner());
	}

	@Test
	public void fullScreenAdAtLaunchByAdFull() {
		// mAdFull 2 shows an AdMob interstitial at launch; 4 shows an AdBuddiz full-screen ad.
		launch();
		assertEquals(1, count("AdMob", "interstitial shown"));
		MyConstant.mAdFull = 4;
		launch();
		assertEquals(1, count("AdBuddiz", "full-screen ad shown"));
	}

	@Test
	public void setAdsAndCloseButtonDriveTheBannerCycle() {
		// Smaato cycle: after setAds(true) the banner is hidden by 101 s and visible again by 109
		// s. After setAds(false) it stays hidden. The close button hides it at once, and it
		// returns within 9 s.
		MyConstant.mAdStatus = 8;
		launch();
		GamePlay.setAds(true);
		assertEquals(View.VISIBLE, GamePlay.layout.getVisibility());
		idle(101);
		assertEquals(View.GONE, GamePlay.layout.getVisibility());
		idle(8);
		assertEquals(View.VISIBLE, GamePlay.layout.getVisibility());
		GamePlay.setAds(false);
		idle(300);
		assertEquals(View.GONE, GamePlay.layout.getVisibility());
		GamePlay.setAds(true);
		GamePlay.btnClose.performClick();
		assertEquals(View.GONE, GamePlay.layout.getVisibility());
		idle(9);
		assertEquals(View.VISIBLE, GamePlay.layout.getVisibility());
	}

	@Test
	public void exitShowsTheExitAdFinishesAndQuits() {
		// tags[i] is the log tag of exit network networks[i].
		String[] tags = { "Smaato", "Vserv", "AdBuddiz", "AdMob" };
		int[] networks = { 8, 7, 4, 2 };
		GamePlay game = launch();
		ShadowLog.clear();
		// An empty name does not replace the earlier one, so every Exit intent still carries
		// Fisher.
		GamePlay.setName("Fisher");
		GamePlay.setName("");
		for (int i = 0; i < networks.length; i++) {
			MyConstant.mAdExit = networks[i];
			// Exit, built from the started intent, shows that network's ad, finishes, and adds one
			// QuitGame(Load) for Unity per round.
			GamePlay.startExit(game);
			Intent intent = shadowOf(game).getNextStartedActivity();
			assertEquals("Fisher", intent.getStringExtra("NAME"));
			Exit exit = Robolectric.buildActivity(Exit.class, intent).setup().get();
			idle(0);
			assertTrue(exit.isFinishing());
			assertEquals(1, count(tags[i], "shown"));
			assertEquals(i + 1, count("Unity", "QuangCaoClick.QuitGame(Load)"));
		}
	}

	@Test
	public void showFullOnlineShowsTheAdAndFinishesOfflineStartsNothing() {
		GamePlay game = launch();
		// With 7, ShowFull shows a Vserv ad and is already finishing after setup; with 4 the
		// AdBuddiz ad shows once the looper runs.
		MyConstant.mAdFull = 7;
		GamePlay.startShowFull(game);
		Intent intent = shadowOf(game).getNextStartedActivity();
		ShowFull full = Robolectric.buildActivity(ShowFull.class, intent).setup().get();
		assertTrue(full.isFinishing());
		assertEquals(1, count("Vserv", "shown"));
		MyConstant.mAdFull = 4;
		Robolectric.buildActivity(ShowFull.class, intent).setup();
		idle(0);
		assertEquals(1, count("AdBuddiz", "shown"));
		// Offline, startShowFull starts no activity.
		offline();
		GamePlay.startShowFull(game);
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void shareGameUsesTheFacebookAppOrTheWebSharer() {
		GamePlay game = launch();
		// With no app answering ACTION_SEND text/plain, the Facebook web sharer opens with the
		// store link; once com.facebook.katana resolves, the share goes to that package with the
		// link as text.
		GamePlay.startShareGame(game, "my.game");
		Intent web = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=http://play.google.com/store/apps/details?id=my.game",
				web.getDataString());
		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.packageName = "com.facebook.katana";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
		GamePlay.startShareGame(game, "my.game");
		Intent send = shadowOf(game).getNextStartedActivity();
		assertEquals("com.facebook.katana", send.getPackage());
		assertEquals("http://play.google.com/store/apps/details?id=my.game",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void staticCallsFromTheGame() {
		GamePlay game = launch();
		assertSame(game, GamePlay.gI());
		assertEquals(app.getPackageName(), GamePlay.gC());
		MyConstant.mAdFull = 7;
		assertEquals(7, GamePlay.getCheck());
		// md5 returns lowercase hex; the expected value is the MD5 digest of "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72", GamePlay.md5("abc"));
	}

	/**
	 * Sets the last-open time daysAgo days back, starts the service, waits for its thread to log a
	 * line with that stamp, then destroys it and returns notification 0, or null if none was
	 * posted.
	 */
	private Notification serviceAfterLastOpen(long daysAgo, String topPackage) throws Exception {
		topTask(topPackage);
		// Long arithmetic: daysAgo 4 puts the stamp 345,600,000 ms before now.
		long stamp = System.currentTimeMillis() - daysAgo * 24 * 60 * 60 * 1000;
		app.getSharedPreferences("pushDaily", 0).edit()
				.putLong(MyServiceDaily.KEY_LAST_TIME_OPEN, stamp).commit();
		NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
		// Clears notifications from an earlier call so that id 0 reflects this run only.
		nm.cancelAll();
		ServiceController<MyServiceDaily> service = Robolectric.buildService(MyServiceDaily.class)
				.create().startCommand(0, 1);
		// The service's thread checks once at start and then sleeps a minute.
		for (int i = 0; i < 100 && count("service wait", "Time con lai=" + stamp) == 0; i++)
			Thread.sleep(50);
		// A further wait after the log line lets the notification post.
		Thread.sleep(300);
		service.destroy();
		return shadowOf(nm).getNotification(0);
	}

	/**
	 * Counts live threads that have a frame from a MyServiceDaily inner class, once per thread.
	 */
	private static int pollers() {
		int n = 0;
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().startsWith(MyServiceDaily.class.getName() + "$")) {
					n++;
					break;
				}
		return n;
	}

	@Test
	public void serviceRemindsAfterThreeDaysWhenAnotherAppOrNoTaskIsOnTop() throws Exception {
		// Four days with no task on top, or with another app on top, gives an Angry Fish reminder
		// that opens GamePlay, and the last-open time is reset to within a minute of now.
		assertNotNull(serviceAfterLastOpen(4, null));
		Notification n = serviceAfterLastOpen(4, "other.app");
		assertEquals("Angry Fish", shadowOf(n).getContentTitle());
		assertEquals(GamePlay.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(System.currentTimeMillis() - app.getSharedPreferences("pushDaily", 0)
				.getLong(MyServiceDaily.KEY_LAST_TIME_OPEN, 0) < 60 * 1000);
	}

	@Test
	public void serviceStaysSilentBeforeThreeDaysOrWhenTheGameIsOnTop() throws Exception {
		// One day is too soon, and with the game's own package on top nothing is posted even after
		// four days.
		assertNull(serviceAfterLastOpen(1, "other.app"));
		assertNull(serviceAfterLastOpen(4, GameControl.packageName));
	}

	@Test
	public void serviceStartedTwiceKeepsOnePollerAndEndsItWhenDestroyed() throws Exception {
		// Two start commands still leave exactly one extra poller thread, and destroy ends it
		// within 300 ms.
		int before = pollers();
		ServiceController<MyServiceDaily> service = Robolectric.buildService(MyServiceDaily.class)
				.create().startCommand(0, 1).startCommand(0, 2);
		Thread.sleep(300);
		assertEquals(before + 1, pollers());
		service.destroy();
		Thread.sleep(300);
		assertEquals(before, pollers());
	}
}
