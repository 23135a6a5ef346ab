/*
 * Static constants: an integer flag, an ad key and a zone id.
 */
package com.vn.brironor.util;

public class GlobalConst {
	public static final int QC_IDTV = 5;
	public static final String KEY_ADMOB = "YOUR_ADMOB_KEY";
	public static final String VSERV_ZONE_ID = "YOUR_VSERV_ZONE_ID";
}
