package ixmelor.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a fixed input, with a lowercase hex form.
 */
public class MD5 {
	private byte[] plainText;

	public MD5(byte[] plainText) {
		this.plainText = plainText;
	}

	/**
	 * Returns an empty array if MD5 is unavailable.
	 */
	public byte[] doFinal() {
		try {
			return MessageDigest.getInstance("MD5").digest(plainText);
		} catch (NoSuchAlgorithmException e) {
			return new byte[0];
		}
	}

	public static String toHex(byte[] data) {
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			String h = Integer.toHexString(data[i] & 0xFF);
			if (h.length() < 2)
				h = "0" + h;
			hex.append(h);
		}
		return hex.toString();
	}
}
