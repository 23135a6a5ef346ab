/*
 * Static, mutable settings shared by the game's Android code: the camera and world sizes, the
 * package name, ad unit and publisher ids that Exit reads, app identifiers, and layout flags.
 * Values are read directly as static fields, with no setup step.
 */
package com.obtaro.fishing.gofishing.banca.anxu.feedingfish;

public class GameControl {
	public static float CAMERA_WIDTH = 1280;
	public static float CAMERA_HEIGHT = 800;	
	public static float WIDTH = 1280;
	public static float HEIGHT = 800;
	public static String packageName = "com.gamegamagato.angryfish.fish.fishing.gofishing.banca.game.FeedingFish";	
	// - Gia tri cho Ads Admob:
	public static String idAdMod = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * The interstitial ad unit that Exit assigns before loading its full-screen ad.
	 */
	public static String idAdModF = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	// vse
	public static String idVse	= "YOUR_VSERV_ZONE_ID";	
	//smart
	public static int idSmat = 0;
	//budiz
	public static String idAdbudizz = "YOUR_ADBUDDIZ_PUBLISHER_KEY";
	public static String appName = "FeedingFish";
	public static String appId = "928";
	public static String Ten = "IDTV-FeedingFish";
	public static boolean IsBottom=true;
	// 2--> vi tri item
	public static int Pos = 2;
	
}
