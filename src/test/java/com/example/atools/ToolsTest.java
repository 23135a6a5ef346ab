/*
 * Exercises the com.example.atools Tools helpers and MyScheRcv under Robolectric, pointing the
 * push and config URLs at temporary files so that downloads need no network. Each test makes a
 * Tools call, then reads what it left in the shadowed Android services: alarms, notifications,
 * telephony, accounts, connectivity, toasts and dialogs. The alarm test follows the whole path.
 * setAlarm schedules a broadcast, sending that broadcast wakes MyScheRcv, and the receiver's own
 * thread downloads the push line and posts it. The MyConstant URLs are static, so each test
 * assigns the one it uses before calling.
 */
package com.example.atools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	/**
	 * TemporaryFolder gives each test a fresh directory for the reply files and deletes it
	 * afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private Application ctx;
	/**
	 * Shadow of the notification manager, from which tests read posted notifications by id.
	 */
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		notifications = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Writes the text to a new temporary file and returns its file: URI, which downloadUrlToString
	 * reads without a network; getBytes uses the platform charset.
	 */
	private String file(String text) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), text.getBytes());
		return f.toURI().toString();
	}

	@Test
	public void alarmWakesMyScheRcvWhichPostsThePushMessage() throws Exception {
		// The push line holds title, link and flag; the notification test below shows that flag R
		// leaves sound out.
		MyConstant.mUrlPush = file("Title#http://news.example/#R\n");
		long now = System.currentTimeMillis();
		// "+90" starts the alarm 90 seconds from now and 60 is the repeat interval in seconds, so
		// the shadow should hold a trigger near now + 90000 ms and an interval of 60000 ms.
		Tools.setAlarm(ctx, "+90", 60);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// The 2000 ms tolerance covers the time between reading now and scheduling the alarm.
		assertEquals(now + 90 * 1000, alarm.getTriggerAtMs(), 2000);
		assertEquals(60 * 1000, alarm.getIntervalMs());
		// The PendingIntent carries NotifID 1, and MyScheRcv uses it as the notification id, so
		// the notification is looked up under 1 below.
		assertEquals(1, shadowOf(alarm.operation).getSavedIntent().getIntExtra("NotifID", 0));

		// Sending the PendingIntent delivers the broadcast, and idling the main looper runs
		// onReceive, which starts the download thread.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// The notification is posted from that thread, so the test polls up to 100 times at 50 ms,
		// about 5 s, until one appears.
		for (int i = 0; i < 100 && notifications.size() == 0; i++)
			Thread.sleep(50);
		assertEquals("Title", shadowOf(notifications.getNotification(1)).getContentTitle());

		// After cancelAlarm no alarm stays scheduled, but the old PendingIntent can still be sent
		// by hand to drive the empty-reply branch.
		Tools.cancelAlarm(ctx);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// An empty push file makes isStrNullOrEmpty true, so the receiver posts nothing.
		MyConstant.mUrlPush = file("");
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// A fixed wait lets the download thread finish before the test checks that nothing was
		// posted.
		Thread.sleep(300);
		assertEquals(0, notifications.size());
	}

	@Test
	public void loadConfigSetsTheAdChoicesAndKeepsThemOnAFault() throws Exception {
		// Five fields in the order status#full#exit#freqStart#freqSec, each landing in its
		// MyConstant field.
		MyConstant.mUrlConfig = file("8#4#7#+30#3600\n");
		MyScheRcv.loadConfig();
		assertEquals(8, MyConstant.mAdStatus);
		assertEquals(4, MyConstant.mAdFull);
		assertEquals(7, MyConstant.mAdExit);
		assertEquals("+30", MyConstant.mFreqStart);
		assertEquals(3600, MyConstant.mFreqSec);
		// Reading a file that does not exist fails, loadConfig returns early and the values set
		// above stay.
		MyConstant.mUrlConfig = new File(tmp.getRoot(), "missing").toURI().toString();
		MyScheRcv.loadConfig();
		assertEquals(8, MyConstant.mAdStatus);
		// "1#x#2" sets status to 1 and exit to 2. The "x" makes convertInt keep full at 4, and the
		// absent fourth and fifth fields leave freqStart and freqSec alone.
		MyConstant.mUrlConfig = file("1#x#2");
		MyScheRcv.loadConfig();
		assertEquals(1, MyConstant.mAdStatus);
		assertEquals(4, MyConstant.mAdFull);
		assertEquals(2, MyConstant.mAdExit);
		assertEquals("+30", MyConstant.mFreqStart);
	}

	@Test
	public void notificationFieldsPickTitleLinkSoundAndVibrate() {
		// The third argument is the notification id; flag R gives defaults of DEFAULT_VIBRATE
		// alone.
		Tools.generateNotification(ctx, "Title#http://news.example/#R", 7);
		Notification n = notifications.getNotification(7);
		assertEquals("Title", shadowOf(n).getContentTitle());
		assertEquals("http://news.example/", shadowOf(n.contentIntent).getSavedIntent().getDataString());
		assertEquals(Notification.DEFAULT_VIBRATE, n.defaults);
		// With no third field, defaults combine DEFAULT_SOUND and DEFAULT_VIBRATE.
		Tools.generateNotification(ctx, "A#http://a.example/", 0);
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE,
				notifications.getNotification(0).defaults);
		// A message without '#' gets the built-in title and link.
		Tools.generateNotification(ctx, "alone", 3);
		n = notifications.getNotification(3);
		assertEquals("The gioi giai tri", shadowOf(n).getContentTitle());
		assertEquals("http://portal.example", shadowOf(n.contentIntent).getSavedIntent().getDataString());
	}

	@Test
	public void deviceIdJoinsImeiAndroidIdAndHardware() {
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE));
		Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "aid");
		// With no IMEI set, the first part prints as the text "null"; the three parts are joined
		// by '-'.
		assertEquals("null-aid-1111111", Tools.getDeviceId(ctx));
		assertEquals("null", Tools.getImei(ctx));
		phone.setDeviceId("359881");
		// Build.SERIAL is static, so it is set by reflection and restored in finally for later
		// tests; "ABC1234567" yields the third part "ABC4567s".
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "ABC1234567");
		try {
			assertEquals("359881-aid-ABC4567s", Tools.getDeviceId(ctx));
		} finally {
			ReflectionHelpers.setStaticField(Build.class, "SERIAL", Build.UNKNOWN);
		}
		assertEquals("359881", Tools.getImei(ctx));
		// PHONE_TYPE_NONE is reported as a tablet and GSM as a phone.
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		assertEquals("TabletType", Tools.getDevicePhoneType(ctx));
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		assertEquals("MobileType", Tools.getDevicePhoneType(ctx));
	}

	@Test
	public void emailIsTheFirstGoogleAccount() {
		// With no accounts the result is null; once a com.google account exists, its name is
		// returned.
		assertNull(Tools.getEmail(ctx));
		shadowOf(AccountManager.get(ctx)).addAccount(new Account("me@mail.example", "com.google"));
		assertEquals("me@mail.example", Tools.getEmail(ctx));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void phoneScreen() {
		// At xxhdpi (480 dpi, 3x), 360x640 dp is 1080x1920 px. The diagonal is sqrt(1080² + 1920²)
		// ≈ 2202.9 px, and 2202.9 / 480 ≈ 4.59 inches.
		assertEquals("1080x1920", Tools.getScreenResolution(ctx));
		assertEquals("MobileSize", Tools.getDeviceSizeType(ctx));
		assertEquals("4.59", Tools.getScreenSize_Inches(ctx));
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp-mdpi")
	public void tabletScreen() {
		assertEquals("TabletSize", Tools.getDeviceSizeType(ctx));
		// At mdpi (160 dpi), 800x1280 px gives a diagonal of about 1509.4 px, and 1509.4 / 160 ≈
		// 9.43 inches.
		assertEquals("9.43", Tools.getScreenSize_Inches(ctx));
	}

	@Test
	public void downloadNetworkAndStringHelpers() throws Exception {
		assertEquals("8#4", Tools.downloadUrlToString(file("8#4")));
		// 1023 ASCII bytes followed by é, which takes two bytes in UTF-8, so the character sits
		// across a 1024-byte boundary and must still decode whole.
		String across = "x".repeat(1023) + "\u00e9";
		assertEquals(across, Tools.downloadUrlToString(file(across)));
		// A string that is not a URL yields null instead of throwing.
		assertNull(Tools.downloadUrlToString("no url"));
		// Robolectric starts with an active network; setting the active network to null makes the
		// check false.
		assertTrue(Tools.isNetworkAvailable(ctx));
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(Tools.isNetworkAvailable(ctx));
		// convertInt trims before parsing and returns the given default when parsing fails.
		assertEquals(12, Tools.convertInt(" 12 ", 0));
		assertEquals(5, Tools.convertInt("x", 5));
		// stringIsNullOrEmpty counts a single space as text, while isStrNullOrEmpty counts it as
		// empty.
		assertFalse(Tools.stringIsNullOrEmpty(" "));
		assertTrue(Tools.isStrNullOrEmpty(" "));
	}

	@Test
	public void popAndAlertMessages() {
		// showPopMsg shows a toast; showAlertMsg shows a dialog with the given title and message.
		Tools.showPopMsg(ctx, "Saved");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		Tools.showAlertMsg(ctx, "Note", "Done");
		assertEquals("Note", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals("Done", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
