/*
 * Base Activity that reports the result of sending an SMS as a short toast, with a separate
 * message for success and for failure.
 */
package ixmelor.common;

import android.app.Activity;
import android.widget.Toast;

public class ActivityCommon extends Activity {

	public void processResultFromSMS(boolean bResult) {
		if (bResult)
			Toast.makeText(getBaseContext(),
					"\u0192\u00ea\u221a\u00a3 g\u00b7\u00aa\u2260i SMS x\u00b7\u00aa\u2260 l\u221a\u03a9 th\u221a\u2020nh c\u221a\u00a5ng!", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(getBaseContext(), "L·ªói g·ª≠i SMS",
					Toast.LENGTH_SHORT).show();
	}
}
