// Stand-in for the Unity engine's player: a message to the game's scripts is written to the log
// under the tag "Unity", so a run shows what the game would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String object, String method, String arg) {
		Log.i("Unity", object + "." + method + "(" + arg + ")");
	}
}
