// Stand-in for the Smaato ad service (no ads are fetched or drawn): the banner laid on screen.
package com.smaato.soma;

import android.content.Context;

public class BannerView extends BaseView {
	public BannerView(Context context) {
		super(context);
	}
}
