/*
 * Static helpers for an Android app: fetching a URL's body as text, checking connectivity, showing
 * toasts and dialogs, posting status-bar notifications built from a '#'-separated message, and
 * building device and screen descriptors. setAlarm schedules a repeating wake-up broadcast to
 * MyScheRcv, and cancelAlarm rebuilds the same PendingIntent (same component, request code 0) so
 * the system matches and removes it. The methods share no mutable state. convertInt and
 * isStrNullOrEmpty are the common parsing helpers used by the alarm code.
 */
package com.example.atools;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;

public class Tools {
	// DonwloadUrl to string result
	public static String downloadUrlToString(String sUrl)
	{
		// A malformed URL or any I/O failure, including a timeout, is printed and yields null
		// instead of a partial body.
		try {
			// Create a URL for the desired page
			URL url = new URL(sUrl);
			URLConnection ucon = url.openConnection();
			// Both limits are in milliseconds, so the connect step and each read may wait up to 15
			// seconds.
			ucon.setConnectTimeout(15000);
			ucon.setReadTimeout(15000);
			// Read all the text returned by the server
			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			// read returns how many bytes it actually filled, and only that prefix is written, so
			// a short final chunk adds no stale bytes; a 2500-byte body arrives as 1024, 1024 and
			// 452.
			byte[] contents = new byte[1024];
			int bytesRead = 0;
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			while ((bytesRead = bis.read(contents)) != -1) {
				body.write(contents, 0, bytesRead);
			}
			bis.close();

			// The whole body is decoded at once with the platform default charset.
			return body.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	// Connected check
	public static boolean isNetworkAvailable(Context con) {
		// The result is true only when an active network exists and is both available and
		// connected. Any exception, such as a missing permission, is printed and gives false.
		boolean connected;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
				connected = true;
			} else {
				connected = false;
			}
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			connected = false;
		}
		return connected;
	}
	
	public static void showPopMsg(Context ctx, String sMsg)
	{
		Toast.makeText(ctx, sMsg, Toast.LENGTH_SHORT).show();
	}
	
	public static void showAlertMsg(Context ctx, String sTitle, String sMsg)
	{
		AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
		alertDialog.setTitle(sTitle);
		alertDialog.setMessage(sMsg);
		// The listener does nothing because an AlertDialog button dismisses the dialog on its own
		// after the click.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {}
		});
		alertDialog.show();
	}
	
	/**
	 * Unlike isStrNullOrEmpty, this does not trim, so " " counts as non-empty here.
	 */
	public static boolean stringIsNullOrEmpty(String s)
	{
		return (s == null || s.length() == 0);
	}
	
	//Generate a Notification in the Status Bar
	public static void generateNotification(Context context, String message, int idType) {
		// {"name", "url", "vibrate/lights/vis"}
		String[] arr = message.split("#");
		// The message is expected as "title#url#mode". With fewer than two parts the whole message
		// is replaced by the default pair; parts after the third are ignored.
		if (arr.length < 2) {
			arr = new String[]{"The gioi giai tri", "http://portal.example"};	//Default
		}
		
		int icon = android.R.drawable.ic_dialog_email;
		long when = System.currentTimeMillis();
		String title = arr[0];
		// The URL part doubles as the notification's body text.
		String s = arr[1];
		
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, title, when);
		
		//=== Clickable Item
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(arr[1]));
		// Tapping opens the URL with ACTION_VIEW; CLEAR_TOP and SINGLE_TOP ask the system to reuse
		// an existing top activity rather than stack a new one.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		final PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		
		notification.setLatestEventInfo(context, title, s, intent);
		//===
		//Auto Cancel
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		// {"name", "url", "vibrate/lights/vis"}
		if (arr.length >= 3) {
			//warning
			if (arr[2].equalsIgnoreCase("C") || arr[2].equalsIgnoreCase("RC")) {
				// The third field, compared case-insensitively, picks the alerts: "C" adds sound,
				// "R" vibration, "RC" both. Any other value adds neither, while a missing third
				// field adds both.
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			if (arr[2].equalsIgnoreCase("R") || arr[2].equalsIgnoreCase("RC")) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}
		} else {	//Default
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		
		//Display
		if (idType == 0) {
			// Id 0 is fixed, so each new notification replaces the previous one.
			notificationManager.notify(0, notification);	//One notification
		} else if (idType == -1) {
			// Math.random() is in [0, 1), so the id is 1 to 10; reposting an id replaces that
			// entry, so at most ten of these coexist, and they may replace one posted with an
			// explicit id in that range.
			int randomNum = (int) (Math.random() * 10) + 1;
			notificationManager.notify(randomNum, notification);	//Multi notification, Notification ID: Random
		} else {
			// Any idType other than 0 and -1 is used as the id directly.
			notificationManager.notify(idType, notification);	//Single notification
		}
	}
	
	//*** Lay ve email cua user Gmail hien tai
	public static String getEmail(Context context) {
	    // Returns the name of the first "com.google" account, or null if there is none.
	    AccountManager accountManager = AccountManager.get(context); 
	    Account account = getAccount(accountManager);
	    if (account == null) {
	    	return null;
	    } else {
	    	return account.name;
	    }
	}
	private static Account getAccount(AccountManager accountManager) {
	    Account[] accounts = accountManager.getAccountsByType("com.google");
	    Account account;
	    if (accounts.length > 0) {
	    	account = accounts[0];
	    } else {
	    	account = null;
	    }
	    return account;
	}
	//*** Schedule alarm cho bao danh
	public static void setAlarm(Context ctx) {
		// Delegates with the start time and frequency stored in MyConstant.
		setAlarm(ctx, MyConstant.mFreqStart, MyConstant.mFreqSec);
	}
	public static void setAlarm(Context ctx, String timeStart, int iFreqSec) {
		Intent localIntent = new Intent(ctx, MyScheRcv.class);
		localIntent.putExtra("NotifID", 1);
		// FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent so the new one carries the
		// current extras; request code 0 must stay equal to cancelAlarm's.
		PendingIntent localPendingIntent = PendingIntent.getBroadcast(ctx, 0, localIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager localAlarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		Calendar localCalendar = Calendar.getInstance();
		//Tinh toan thoi gian start
		if (timeStart == null || timeStart.length() == 0 || timeStart.equalsIgnoreCase("null")) {
			// The interval is iFreqSec * 1000 in int arithmetic, so iFreqSec must stay at or below
			// 2147483 for the product to fit.
			localAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, localCalendar.getTimeInMillis(), iFreqSec * 1000, localPendingIntent);	//Lap lai moi vai giay
		} else {	//Co format, bat dau vao thoi gian nay
			// "+N" means N seconds from now, e.g. "+90" is 90 seconds later; an unparsable N falls
			// back to 3600, one hour.
			if (timeStart.startsWith("+")) {	//Them tg vao hien tai
				String s = timeStart.substring(1);
				int i = Tools.convertInt(s, 1*60*60);
				localCalendar.setTimeInMillis(localCalendar.getTimeInMillis() + i * 1000);
				localAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, localCalendar.getTimeInMillis(), iFreqSec * 1000, localPendingIntent);	//Lap lai moi vai giay
			} else {
				// Otherwise the text is read as "H:M:S" for today, and each missing or unparsable
				// field keeps the current clock value: "7:30" at 14:05:12 gives 07:30:12 today.
				// That time is already past, and AlarmManager fires a past start time at once.
				Date d = new Date();
				int iH = d.getHours(), iM = d.getMinutes(), iS = d.getSeconds();
				String[] arr = timeStart.split(":");
				if (arr.length > 0)	iH = Tools.convertInt(arr[0], d.getHours());
				if (arr.length > 1)	iM = Tools.convertInt(arr[1], d.getMinutes());
				if (arr.length > 2)	iS = Tools.convertInt(arr[2], d.getSeconds());
				localCalendar.set(Calendar.HOUR_OF_DAY, iH);
				localCalendar.set(Calendar.MINUTE, iM);
				localCalendar.set(Calendar.SECOND, iS);
				
				localAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, localCalendar.getTimeInMillis(), iFreqSec * 1000, localPendingIntent);	//Lap lai moi vai giay
			}
		}
	}
	
	/**
	 * Trims before parsing, so " 42 " gives 42; null, blank, non-numeric ("4.5") or
	 * out-of-int-range text gives iDefault.
	 */
	public static int convertInt(String s, int iDefault) {
		try {
			if (!Tools.isStrNullOrEmpty(s)) {
				return Integer.parseInt(s.trim());
			}
		} catch(Exception e) { }
		return iDefault;
	}
	
	public static void cancelAlarm(Context ctx) {
		Intent intent = new Intent(ctx, MyScheRcv.class);
	    // Intent equality ignores extras, so this matches the PendingIntent from setAlarm even
	    // without the NotifID extra.
	    PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent, 0);
	    AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
	    alarmManager.cancel(sender);
	}
	
	//*** Lay IMEI tren device neu co
	public static String getImei(Context ctx)
	{
		// Returns the literal string "null" when no IMEI is available or the lookup throws, such
		// as without the phone-state permission.
		String deviceid = null;
		try
		{
			TelephonyManager tManager = (TelephonyManager) ctx.getApplicationContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceid = tManager.getDeviceId();
		} catch(Exception e) { }
		if (deviceid == null) {
			deviceid = "null";
		}
		return deviceid + "";
	}
	
	//*** Lay ma device: IMEI, android id va thong tin phan cung
	@SuppressLint("NewApi")
	public static String getDeviceId(Context ctx)
	{
		// The result has the form "imei-androidid-hardware", and each part falls back to "null"
		// when it cannot be read.
		String deviceid = null;
		String androidid = "null";
		
		// get android id
		try {
			androidid = Settings.Secure.getString(ctx.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		
		// get IMEI
		try
		{
			TelephonyManager tManager = (TelephonyManager) ctx.getApplicationContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceid = tManager.getDeviceId();
		} catch(Exception e) { }
		if (deviceid == null) {
			deviceid = "null";
		}
		deviceid = deviceid + "-" + androidid;
		
		// get device info
		//a. OS info
		String sHard = ""; 
		try {
			// Seven digits, each the last digit of a Build string's length: BRAND "google" (6
			// letters) adds "6", MODEL "Pixel 5" (7 characters) adds "7".
			sHard += "" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 
					+ Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
			
			//b. check for SERIAL
			if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				// A serial longer than six characters replaces the digits with its first three and
				// last four characters plus "s" ("ABCDEFGH12" becomes "ABCGH12s"). A shorter one
				// is appended with "s", e.g. "1234567" plus "12345" becomes "123456712345s".
				String serial = android.os.Build.SERIAL;
				if (serial != null && !"unknown".equals(serial)) {
					if (serial.length() > 6) {
						sHard = serial.substring(0,3) + serial.substring(serial.length() - 4) + "s";
					} else {
						sHard += serial + "s";
					}
				}
			}
			
			// Dashes become "x" so this part adds no extra '-' separators to the dash-joined
			// result.
			sHard = sHard.replace("-", "x");
		} catch (Exception e) {
			// Any failure while reading Build fields makes the whole hardware part "null".
			sHard = "null";
		}
		
		return deviceid + "-" + sHard;
	}
	
	public static String getScreenResolution(Context ctx)
	{
		String s = "";
		try
		{
			DisplayMetrics displayMetrics = new DisplayMetrics();
			// Gives "widthxheight" in pixels of the default display, e.g. "1080x1920", or an empty
			// string on failure.
			WindowManager wm = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displayMetrics);
			int screenWidth = displayMetrics.widthPixels;
			int screenHeight = displayMetrics.heightPixels;
			s = screenWidth + "x" + screenHeight;
		} catch (Exception e) { }
		return s;
	}
	
	//*** Lay device phone type: TabletType / MobileType
	public static String getDevicePhoneType(Context ctx)
	{
		String s = "unknown";
		try {
			TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			// A device with no phone radio type is labelled a tablet; an exception leaves
			// "unknown".
			s = (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) ? "TabletType" : "MobileType";
		} catch (Exception e) {
		}
		return s;
	}
	//*** Lay device size type: TabletSize / MobileSize
	public static String getDeviceSizeType(Context ctx)
	{
		String s = "unknown";
		try {
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			// Dividing pixels by dots per inch on each axis gives inches, and Pythagoras gives the
			// diagonal: 1080/420 ≈ 2.57 and 1920/420 ≈ 4.57 give about 5.24, which is below the
			// 6-inch threshold, so "MobileSize".
			float screenWidth  = dm.widthPixels / dm.xdpi;
			float screenHeight = dm.heightPixels / dm.ydpi;
			double dSize = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));	    //Inch
			s = (dSize >= 6) ? "TabletSize" : "MobileSize";
		} catch (Exception e) {
		}
		return s;
	}
	public static String getScreenSize_Inches(Context ctx)
	{
		String s = "";
		try {
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			float screenWidth  = dm.widthPixels / dm.xdpi;
			float screenHeight = dm.heightPixels / dm.ydpi;
			double dSize = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));	    //Inch
			// String.format uses the default locale, so the decimal separator may be a comma, e.g.
			// "5,24".
			s = String.format("%.2f", dSize);
		} catch (Exception e) {
		}
		return s;
	}
	
	public static boolean isStrNullOrEmpty(String s)
	{
		// Trims first, so whitespace-only text counts as empty.
		return (s == null || s.trim().length() == 0);
	}
}
