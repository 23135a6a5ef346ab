// Stand-in for the Smaato ad service (no ads are fetched or drawn): loading a full-screen banner
// shows it, as a log line.
package com.smaato.soma;

import android.content.Context;
import android.util.Log;

public class FullScreenBanner {
	public FullScreenBanner(Context context) {
	}

	public void setPublisherId(long publisherId) {
	}

	public void setAdSpaceId(long adSpaceId) {
	}

	public void asyncLoadNewBanner() {
		Log.i("Smaato", "full-screen ad shown");
	}
}
