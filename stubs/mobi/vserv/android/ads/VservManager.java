// Stand-in for the Vserv ad service (no ads are fetched or drawn): displaying an ad is a log line.
package mobi.vserv.android.ads;

import android.content.Context;
import android.util.Log;

public class VservManager {
	private String showAt = "start";

	private VservManager() {
	}

	public static VservManager getInstance(Context context) {
		return new VservManager();
	}

	public void setShowAt(String showAt) {
		this.showAt = showAt;
	}

	public void displayAd(String zoneId) {
		Log.i("Vserv", "full-screen ad shown at " + showAt);
	}
}
