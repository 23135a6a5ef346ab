/*
 * Checks the ixmelor.common Tools and ActivityCommon and com.vn.brironor.util.UtilActivity under
 * Robolectric: client ids, notifications, connectivity, downloads, dp conversion, alarms, process
 * kill, SMS result toasts and window flags. Each test makes one call and reads what it left in the
 * shadowed Android services or windows. No test depends on another's state.
 */
package ixmelor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.view.WindowManager;

import com.obtaro.fishing.gofishing.banca.anxu.feedingfish.GamePlay;
import com.obtaro.fishing.gofishing.banca.anxu.feedingfish.R;
import com.vn.brironor.util.UtilActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	private Application ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
	}

	@Test
	public void uniqueClientIdIsTheMd5OfTheTimeItWasMade() {
		long before = System.currentTimeMillis();
		String id = Tools.getUniqueClientID();
		long after = System.currentTimeMillis();
		boolean found = false;
		// The exact creation millisecond is unknown, so every millisecond between the before and
		// after reads is hashed and compared.
		for (long t = before; t <= after; t++)
			found |= GamePlay.md5(String.valueOf(t)).equals(id);
		assertTrue(found);
	}

	@Test
	public void notificationTakesTitleAndLinkOrTheBuiltInOnes() {
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		// The two-argument form posts under id 0, so the second call below replaces the first.
		Tools.generateNotification(ctx, "A#http://b.example/#C");
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals("A", shadowOf(n).getContentTitle());
		assertEquals("http://b.example/", shadowOf(n.contentIntent).getSavedIntent().getDataString());
		assertEquals(R.drawable.app_icon, n.getSmallIcon().getResId());
		// With no '#', the built-in title and link are used.
		Tools.generateNotification(ctx, "plain");
		n = shadowOf(nm).getNotification(0);
		assertEquals("The gioi giai tri", shadowOf(n).getContentTitle());
		assertEquals("http://gamepush.example", shadowOf(n.contentIntent).getSavedIntent().getDataString());
	}

	@Test
	public void connectingToInternetFollowsTheNetworks() {
		// Robolectric's default networks count as connected.
		assertTrue(Tools.isConnectingToInternet(ctx));
		ShadowConnectivityManager networks = shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Marking both mobile and wifi DISCONNECTED makes the check false.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			networks.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(Tools.isConnectingToInternet(ctx));
	}

	@Test
	public void downloadKeepsACharacterThatCrossesAChunk() throws Exception {
		// In UTF-8 the é takes bytes 1023 and 1024, on either side of a 1024-byte boundary.
		String text = "x".repeat(1023) + "\u00e9";
		File f = File.createTempFile("download", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), text.getBytes());
		assertEquals(text, Tools.downloadUrlToString(f.toURI().toString()));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void dpAndPixelsAtTheScreenDensity() {
		// xhdpi means a density of 2, so 10 dp is 20 px and 20 px is 10 dp.
		assertEquals(20f, Tools.convertDpToPixel(10f, ctx), 0.001f);
		assertEquals(10f, Tools.convertPixelsToDp(20f, ctx), 0.001f);
	}

	@Test
	public void alarmAtAnHourOfToday() {
		// "7:08:09" is read as H:M:S today, so the trigger falls on today's day of the year at
		// 07:08:09 local time, whenever the test runs.
		Tools.setAlarm(ctx, "7:08:09", 60);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE))
				.peekNextScheduledAlarm().getTriggerAtMs());
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(8, at.get(Calendar.MINUTE));
		assertEquals(9, at.get(Calendar.SECOND));
	}

	@Test
	public void killAppWithoutSafetyKillsTheProcess() {
		// With false the process is killed, which the shadow records for this pid instead of
		// exiting.
		Tools.killApp(false);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void smsResultToasts() {
		// Success and failure produce different toasts; the expected texts are compared exactly as
		// they stand.
		ActivityCommon activity = Robolectric.buildActivity(ActivityCommon.class).setup().get();
		activity.processResultFromSMS(true);
		String ok = ShadowToast.getTextOfLatestToast();
		assertEquals("\u0192\u00ea\u221a\u00a3 g\u00b7\u00aa\u2260i SMS x\u00b7\u00aa\u2260 l\u221a\u03a9 th\u221a\u2020nh c\u221a\u00a5ng!", ok);
		activity.processResultFromSMS(false);
		assertEquals("L·ªói g·ª≠i SMS", ShadowToast.getTextOfLatestToast());
		assertNotEquals(ok, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void fullScreenWindowWithoutTitle() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		// After the call, the window has no title, and FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON are
		// each checked by masking the flags.
		UtilActivity.requestWindowFeature(activity);
		Window window = activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		int flags = window.getAttributes().flags;
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
