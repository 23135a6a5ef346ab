/*
 * Background service that posts a "continue playing" notification after three days without an open
 * recorded in the pushDaily preferences. GamePlay.loadAds writes KEY_LAST_TIME_OPEN and starts the
 * service; onStart spawns one polling thread that compares the stored time with the clock each
 * minute, resets it once the limit has passed and calls showpush, which skips the notification
 * while this game is the top task.
 */
package com.obtaro.fishing.gofishing.banca.anxu.feedingfish;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

public class MyServiceDaily extends Service {

	private SharedPreferences.Editor mPrefsEditor;
	public static SharedPreferences prefs;
	NotificationManager mNotificationManager;

	/**
	 * Milliseconds since the epoch, stored in the pushDaily file shared with GamePlay.
	 */
	public static final String KEY_LAST_TIME_OPEN = "LAST_TIME_OPEN";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
		Log.e("service wait", "Vao onCreate");
	}

	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		Log.e("service DAILY", "Vao onStart");

		prefs = getSharedPreferences("pushDaily", MODE_PRIVATE);
		mPrefsEditor = prefs.edit();

		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Checks once a minute whether three days passed since the last open. A later start keeps
		// the thread that is already running.
		if (worker != null && worker.isAlive())
			return;
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					// A missing key defaults to the current time, so the difference is about 0 and
					// no notification is posted.
					long last_time_open = prefs.getLong(KEY_LAST_TIME_OPEN,
							System.currentTimeMillis());
					Log.e("service wait", "Time con lai=" + last_time_open);
					Log.e("push", "Time hi\u00b7\u00aa\u00e1n t\u00b7\u222b\u00b0i="
							+ System.currentTimeMillis());

					// Three days is 259,200,000 ms, which fits in an int. Worked: last open at 0
					// and a check at 259,200,001 passes; the stored time is reset first, so the
					// next notification comes at least three days later.
					if (System.currentTimeMillis() - last_time_open > (3 * 24 * 60 * 60 * 1000)) {
						mPrefsEditor.putLong(KEY_LAST_TIME_OPEN,
								System.currentTimeMillis());
						mPrefsEditor.commit();
						showpush();

					}

					try {
						// Polls once a minute until onDestroy interrupts the thread.
						Thread.sleep(60 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			}
		});
		worker.start();

	}

	private void showpush() {
		ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = mActivityManager.getRunningTasks(1);
		// No visible task means this game is not on top either.
		if (runningTasks.isEmpty()) {
			generateNotification();
			return;
		}
		ActivityManager.RunningTaskInfo ar = runningTasks.get(0);
		ComponentName componentInfo = ar.topActivity;
		String packageName = componentInfo.getPackageName();
		Log.e("service wait", "push Vao onFinish packetname=" + packageName);
		if (packageName == null)
			return;
		// No notification while the game itself is on top.
		if (packageName.equals(GameControl.packageName)) {
			return;
		}
		Log.e("service wait", "vao ham push");
		generateNotification();

	}

	public void onDestroy() {
		super.onDestroy();
		Log.e("wait service", "unbind");

		if (count1 != null) {
			count1.cancel();
		}
		if (worker != null)
			worker.interrupt();
	}

	private CountDownTimer count1;
	private Thread worker;

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * Uses id 0, so each new reminder replaces the previous one; tapping it opens GamePlay and
	 * brings an existing instance to the top instead of stacking a new one, and the notification
	 * clears itself.
	 */
	private void generateNotification() {
		Log.e("service wait", "v\u221a\u2020o \u0192\u00eb\u221a\u00a2y push");
		int icon = R.drawable.app_icon;
		CharSequence tickerText = "Angry Fish";

		CharSequence contentTitle = "Angry Fish";
		CharSequence contentText = "Continue play! Get new gifts ^_^";

		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		Intent notificationIntent = new Intent(this, GamePlay.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(this, contentTitle, contentText,
				contentIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		mNotificationManager.notify(0, notification);
	}


}
