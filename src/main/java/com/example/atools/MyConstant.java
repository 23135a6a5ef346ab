package com.example.atools;

/**
 * Ad choices and alarm timing, set from the server by MyScheRcv.loadConfig. Ad networks: 1
 * Clevernet, 2 AdMob, 4 AdBuddiz, 7 Vserv, 8 Smaato; 3 and 5 show no banner.
 */
public class MyConstant {
	public static int mAdStatus = 2;
	public static int mAdFull = 2;
	public static int mAdExit = 2;
	// "" or "null" = now, "+N" = in N seconds, "H[:M[:S]]" = at that time today
	public static String mFreqStart = "+3600";
	public static int mFreqSec = 24 * 60 * 60;

	// One line "status#full#exit#freqStart#freqSec"
	public static String mUrlConfig = "http://push.gamepush.example:8088/gcma/config.jsp";
	// One line "title#url[#C|R|RC]"
	public static String mUrlPush = "http://push.gamepush.example:8088/gcma/push.jsp";
}
