// Stand-in for the Clevernet ad service (no ads are fetched or drawn): a banner view that writes
// a log line when it is laid on screen and reports a click to its listener.
package vn.clevernet.android.sdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class ClevernetView extends View {
	public interface ClevernetViewCallbackListener {
		void onLoaded(boolean loaded, ClevernetView view);

		void onIllegalHttpStatusCode(int code, String message);

		void onError(Exception e);

		void onAdClicked();

		void onApplicationPause();

		void onApplicationResume();
	}

	private ClevernetViewCallbackListener listener;

	public ClevernetView(Context context) {
		super(context);
	}

	public static void setAge(String age) {
	}

	public static void setGender(String gender) {
	}

	public void setCleverNetViewCallbackListener(ClevernetViewCallbackListener callbackListener) {
		listener = callbackListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.i("Clevernet", "banner shown");
	}

	@Override
	public boolean performClick() {
		if (listener != null)
			listener.onAdClicked();
		return super.performClick();
	}
}
