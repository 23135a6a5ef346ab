package com.example.atools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Woken by the alarm of Tools.setAlarm: posts the server's push message as a notification. Also
 * reads the ad configuration from the server.
 */
public class MyScheRcv extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		final int iNotifID = intent.getIntExtra("NotifID", 1);
		// The download must not run on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String s = Tools.downloadUrlToString(MyConstant.mUrlPush);
				if (!Tools.isStrNullOrEmpty(s))
					Tools.generateNotification(context, s.trim(), iNotifID);
			}
		}).start();
	}

	/**
	 * Reads "status#full#exit#freqStart#freqSec". Offline, a missing field or a bad number keeps
	 * the current value.
	 */
	public static void loadConfig() {
		String s = Tools.downloadUrlToString(MyConstant.mUrlConfig);
		if (Tools.isStrNullOrEmpty(s))
			return;
		String[] arr = s.trim().split("#");
		MyConstant.mAdStatus = Tools.convertInt(arr[0], MyConstant.mAdStatus);
		if (arr.length > 1)
			MyConstant.mAdFull = Tools.convertInt(arr[1], MyConstant.mAdFull);
		if (arr.length > 2)
			MyConstant.mAdExit = Tools.convertInt(arr[2], MyConstant.mAdExit);
		if (arr.length > 3 && !Tools.isStrNullOrEmpty(arr[3]))
			MyConstant.mFreqStart = arr[3].trim();
		if (arr.length > 4)
			MyConstant.mFreqSec = Tools.convertInt(arr[4], MyConstant.mFreqSec);
	}
}
