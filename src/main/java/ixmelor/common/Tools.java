/*
 * Static helpers used across the app: an ID based on the current time, HTTP download to a String,
 * network checks, toasts and dialogs, a push notification built from a "title#link" message, dp/px
 * conversion, a repeating alarm for MyScheRcv, and device and screen descriptors. setAlarm and
 * cancelAlarm must build the same broadcast PendingIntent (MyScheRcv, request code 0) for cancel
 * to match. PendingIntent matching ignores extras, so the "NotifID" extra does not stop the match.
 * Most device helpers swallow exceptions and return a fallback text such as "null", "unknown" or
 * "".
 */
package ixmelor.common;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.atools.MyConstant;
import com.example.atools.MyScheRcv;
import com.obtaro.fishing.gofishing.banca.anxu.feedingfish.R;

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

	/**
	 * Runs the decimal text of the current millisecond time through MD5 and hex-encodes it, so two
	 * calls in the same millisecond return the same ID.
	 */
	public static String getUniqueClientID() {
		long now = new Date().getTime();
		byte[] plainText = String.valueOf(now).getBytes();
		MD5 md5d = new MD5(plainText);
		return MD5.toHex(md5d.doFinal());

	}

	/**
	 * Reads the whole response in 1024-byte chunks, with 15-second connect and read timeouts. It
	 * returns null on a malformed URL or any IO error. body.toString() decodes the bytes with the
	 * platform default charset.
	 */
	public static String downloadUrlToString(String sUrl) {
		try {
			URL fileURL = new URL(sUrl);
			URLConnection urlconn = fileURL.openConnection();
			urlconn.setConnectTimeout(15000);
			urlconn.setReadTimeout(15000);
			InputStream is = urlconn.getInputStream();
			BufferedInputStream buffer_is = new BufferedInputStream(is);
			byte[] contents = new byte[1024];
			int bytesRead = 0;
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			while ((bytesRead = buffer_is.read(contents)) != -1) {
				body.write(contents, 0, bytesRead);
			}
			buffer_is.close();
			return body.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true only when an active network exists and is both available and connected. No
	 * active network, or any exception, gives false.
	 */
	public static boolean isNetworkAvailable(Context con) {
		boolean connected = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) con
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (networkInfo != null) {
				if (networkInfo.isAvailable() && networkInfo.isConnected())
					connected = true;
			}

		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
		}
		return connected;
	}

	public static void showPopMsg(Context ctx, String sMsg) {
		Toast.makeText(ctx, sMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The OK handler does nothing itself; the dialog button dismisses the dialog by default.
	 */
	public static void showAlertMsg(Context ctx, String sTitle, String sMsg) {
		AlertDialog alertDialog = new AlertDialog.Builder(ctx).create();
		alertDialog.setTitle(sTitle);
		alertDialog.setMessage(sMsg);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		alertDialog.show();
	}

	/**
	 * Expects message as "title#link", and parts after the second '#' are ignored. If there are
	 * fewer than two parts, for example "" or "hello", a fixed title and link are used. A null
	 * message throws.
	 */
	public static void generateNotification(Context context, String message) {
		// default nofity icon photo
		int icon = R.drawable.app_icon; // notification icon here
		// Other notify icon
		int rid = context.getResources().getIdentifier(GCMConstant.IC_GCM,
				"drawable", context.getPackageName());
		// getIdentifier returns 0 when no drawable is named IC_GCM, so the app icon is kept.
		if (rid != 0)
			icon = rid;

		long when = System.currentTimeMillis();
		String[] arr = message.split("#");
		// test if has no link
		if (arr.length < 2)
			arr = new String[] { "The gioi giai tri", "http://gamepush.example" };
		// get title and link
		String title = arr[0];
		String link = arr[1];
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, title, when);
		// Tapping the notification opens the link with ACTION_VIEW.
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(arr[1]));
		notificationIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(context, title, link, intent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Play default notification sound
		notification.defaults |= Notification.DEFAULT_SOUND;
		// Vibrate if vibrate is enabled
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The notification ID is always 0, so each new notification replaces the previous one.
		notificationManager.notify(0, notification);

	}

	/**
	 * Unlike isNetworkAvailable, this checks every network, not only the active one, and returns
	 * true on the first one in the CONNECTED state.
	 */
	public static boolean isConnectingToInternet(Context con) {
		ConnectivityManager connectivity = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
		}
		return false;
	}

	/**
	 * This method converts dp unit to equivalent pixels, depending on device
	 * density.
	 * 
	 * @param dp
	 *            A value in dp (density independent pixels) unit. Which we need
	 *            to convert into pixels
	 * @param context
	 *            Context to get resources and device specific display metrics
	 * @return A float value to represent px equivalent to dp depending on
	 *         device density
	 */
	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// 160 dpi is the baseline density. For example, at 320 dpi the factor is 2, so 10dp
		// becomes 20px.
		float px = dp * (metrics.densityDpi / 160f);
		return px;
	}

	/**
	 * This method converts device specific pixels to density independent
	 * pixels.
	 * 
	 * @param px
	 *            A value in px (pixels) unit. Which we need to convert into dp
	 * @param context
	 *            Context to get resources and device specific display metrics
	 * @return A float value to represent dp equivalent to px value
	 */
	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// This is the inverse of convertDpToPixel. At 480 dpi the factor is 3, so 30px becomes
		// 10dp.
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}

	public static void setAlarm(Context ctx) {
		setAlarm(ctx, MyConstant.mFreqStart, MyConstant.mFreqSec);
	}

	/**
	 * timeStart picks the first trigger time. Null, "", or "null" fires now. "+N" fires after N
	 * seconds. Otherwise "H[:M[:S]]" sets a time today. The alarm then repeats every iFreqSec
	 * seconds. iFreqSec * 1000 is int arithmetic, so values above 2147483 seconds overflow.
	 */
	public static void setAlarm(Context ctx, String timeStart, int iFreqSec) {
		Intent localIntent = new Intent(ctx, MyScheRcv.class);
		localIntent.putExtra("NotifID", 1);
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent, so only the latest schedule
		// stays.
		PendingIntent localPendingIntent = PendingIntent.getBroadcast(ctx, 0,
				localIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager localAlarmManager = (AlarmManager) ctx
				.getSystemService(Context.ALARM_SERVICE);
		Calendar localCalendar = Calendar.getInstance();
		if (timeStart == null || timeStart.length() == 0
				|| timeStart.equalsIgnoreCase("null")) {
			localAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					localCalendar.getTimeInMillis(), iFreqSec * 1000,
					localPendingIntent);

		} else {
			// Start at + :xxx sec like 3600
			if (timeStart.startsWith("+")) {
				int iAddSec = 3600;
				String s = timeStart.substring(1);
				// A bad number falls back to 3600. For example, "+abc" waits one hour and "+90"
				// waits 90 seconds.
				iAddSec = convertInt(s, iAddSec);
				// Increase time (in milliseconds)
				localCalendar.setTimeInMillis(localCalendar.getTimeInMillis()
						+ (iAddSec * 1000));
				localAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
						localCalendar.getTimeInMillis(), iFreqSec * 1000,
						localPendingIntent);
			} else {// Start at real hour format
				Date d = new Date();
				int iH = d.getHours();
				int iM = d.getMinutes();
				int iS = d.getSeconds();
				// Split
				String[] arr = timeStart.split(":");
				// Parts that are missing or unparsable keep the current time's value. At 14:05:12,
				// "8:30" gives today 08:30:12. A time already past today is not moved to tomorrow.
				if (arr.length > 0)
					iH = convertInt(arr[0], d.getHours());
				if (arr.length > 1)
					iM = convertInt(arr[1], d.getMinutes());
				if (arr.length > 2)
					iS = convertInt(arr[2], d.getSeconds());
				// Set value
				localCalendar.set(Calendar.HOUR_OF_DAY, iH);
				localCalendar.set(Calendar.MINUTE, iM);
				localCalendar.set(Calendar.SECOND, iS);
				localAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
						localCalendar.getTimeInMillis(), iFreqSec * 1000,
						localPendingIntent);
			}
		}
	}

	/**
	 * Trims s before parsing. A null, blank or non-integer s returns iDefault.
	 */
	public static int convertInt(String s, int iDefault) {
		int i = iDefault;
		try {
			if (!isStrNullOrEmpty(s)) {
				i = Integer.parseInt(s.trim());
			}
		} catch (Exception ex) {
		}
		return i;
	}

	public static void cancelAlarm(Context ctx) {
		Intent intent = new Intent(ctx, MyScheRcv.class);
		PendingIntent sender = PendingIntent
				.getBroadcast(ctx, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) ctx
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}

	/**
	 * Returns the text "null" when the telephony ID is missing or reading it throws.
	 */
	public static String getImei(Context ctx) {
		String deviceid = null;
		try {
			TelephonyManager tManager = (TelephonyManager) ctx
					.getApplicationContext().getSystemService(
							Context.TELEPHONY_SERVICE);
			deviceid = tManager.getDeviceId();
		} catch (Exception e) {
		}
		if (deviceid == null)
			deviceid = "null";
		
		return "" + deviceid;
	}

	@SuppressLint("NewApi")
	public static String getDeviceId(Context ctx) {
		String deviceid = null;
		String androidid = "null";
		try {
			androidid = Settings.Secure.getString(ctx
					.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}

		try {
			TelephonyManager tManager = (TelephonyManager) ctx
					.getApplicationContext().getSystemService(
							Context.TELEPHONY_SERVICE);
			deviceid = tManager.getDeviceId();
		} catch (Exception e) {
		}
		if (deviceid == null)
			deviceid = "null";
		// Append
		deviceid = deviceid + "-" + androidid;

		// Get hard id
		String sHard = null;
		String sArtificial = "";
		try {
			// Seven digits, each being the length of one Build field modulo 10.
			sArtificial = sArtificial + Build.BOARD.length() % 10
					+ Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
					+ Build.DEVICE.length() % 10
					+ Build.MANUFACTURER.length() % 10
					+ Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
			sHard = sArtificial;

			// Build.SERIAL is read only above FROYO.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				String serial = Build.SERIAL;
				// A known serial longer than 6 characters is shortened to its first 3 and last 4
				// characters plus "s". For example, "ABCDEFGH12" becomes "ABCGH12s". A shorter
				// serial is appended to the seven digits, followed by "s".
				if (serial != null && !Build.UNKNOWN.equals(serial))
					if (serial.length() > 6) {
						sHard = serial.substring(0, 3)
								+ serial.substring(serial.length() - 4) + "s";
					} else {
						sHard += serial + "s";
					}
			}
			// Only the hardware part has its dashes replaced, so the dashes that separate the
			// three parts stay unambiguous from this part.
			sHard = sHard.replace("-", "x");
		} catch (Exception e1) {
			sHard = "null";
		}
		// Append
		deviceid = deviceid+ "-" + sHard;

		return deviceid;
	}

	/**
	 * Returns "widthxheight" in pixels, such as "1080x1920", or "" on failure.
	 */
	public static String getScreenResolution(Context ctx) {
		int screenWidth = 0, screenHeight = 0;
		String s = "";
		try {
			DisplayMetrics displayMetrics = new DisplayMetrics();
			WindowManager wm = (WindowManager) ctx
					.getApplicationContext().getSystemService(
							Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;

			s = "" + screenWidth + "x" + screenHeight;
		} catch (Exception e) {
		}
		return s;
	}
	public static String getDevicePhoneType(Context ctx) {
		
		String s = "unknown";
		try{
			TelephonyManager manager= (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			// A device with no phone radio type is reported as a tablet.
			s = manager.getPhoneType()==TelephonyManager.PHONE_TYPE_NONE ? "TabletType" : "MobileType";
		} catch (Exception e) {
		}
		return s;
		
	}
	
	public static String getDeviceSizeType(Context ctx) {
		String s="unknown";
		try{
			//Determine device size
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			// Dividing the pixel counts by the dots per inch gives the screen size in inches. For
			// example, 1080x1920 at 480 dpi is 2.25 by 4 inches, a diagonal of about 4.59, so the
			// result is "MobileSize". A diagonal of 6 or more gives "TabletSize".
			float screenWidth  = dm.widthPixels / dm.xdpi;
			float screenHeight = dm.heightPixels / dm.ydpi;
			double screenInches = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
			s = screenInches>=6 ? "TabletSize" : "MobileSize";
		} catch (Exception e) {
		}
		return s;
	}
	public static String getScreenSize_Inches(Context ctx) {
		String s = "";
		try{
			//Determine device size
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			float screenWidth  = dm.widthPixels / dm.xdpi;
			float screenHeight = dm.heightPixels / dm.ydpi;
			double size = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));			
			// Formats with the default locale, so the decimal separator may be a comma.
			s=String.format("%.2f", size);
		} catch (Exception e) {
		}
		return s;
	}
	
	public static boolean isStrNullOrEmpty(String s) {
		return (s == null || s.trim().length() == 0);
	}

	/**
	 * true ends the VM with System.exit(0); false kills this app's own process by its PID.
	 */
	public static void killApp(boolean killSafely) {
		if (killSafely) {
			System.exit(0);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
