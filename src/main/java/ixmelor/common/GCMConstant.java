/*
 * Settings for push registration and notifications, kept as public static Strings that are not
 * final and can be reassigned at runtime. IC_GCM names the drawable that
 * Tools.generateNotification looks up for its notification icon.
 */
package ixmelor.common;

public class GCMConstant {
	
	public static String SERVER_URL = "http://push.gamepush.example:8088/gcma/reg.jsp";
	public static String PROJECT_ID = "YOUR_GCM_PROJECT_ID";
	public static String APP_NAME = "idtv_angryfish";

	// Publisher for store
	public static String PUB_SOURCE = "GooglePlay";

	public static String PUSH_NOTIFY = "PushYes";

	public static String SHOW_REGID = "ShowRegNo";

	// test push
	public static String SHOW_TESTPUSH = "ShowTestPushNo";

	// ic icon
	public static String IC_GCM = "ic_dpdevgcm";	
}
