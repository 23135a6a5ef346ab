// Stand-in for the maker's outside library: setup only logs its arguments.
package com.ppwiclib.atools;

import android.content.Context;
import android.util.Log;

public class RunLib {
	public static void setup(Context ctx, String appId, String name, String pubSource, String type) {
		Log.i("RunLib", "setup " + appId + " " + name + " " + pubSource + " " + type);
	}
}
