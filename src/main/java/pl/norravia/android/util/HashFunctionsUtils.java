/*
 * Hashes strings with SHA-1 or MD5 and returns the digest as lowercase hex, two characters per
 * byte.
 */
package pl.norravia.android.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashFunctionsUtils {
	
	public static String SHA1(String text)
			throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest md;
		md = MessageDigest.getInstance("SHA-1");
		// ISO-8859-1 encodes one byte per char, so text.length() bytes covers the whole array.
		// Characters outside that charset are replaced.
		md.update(text.getBytes("iso-8859-1"), 0, text.length());
		byte[] sha1hash = md.digest();
		return convertToHex(sha1hash);
	}

	public static String MD5(String passPlain) {
		String passHash = "";
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			// Uses the platform default charset, unlike SHA1.
			messageDigest.update(passPlain.getBytes());
			byte[] digest = messageDigest.digest();
			passHash = convertToHex(digest);
		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable, the result falls back to the decimal String.hashCode, which
			// is not hex.
			passHash = String.valueOf(passPlain.hashCode());
		}
		return passHash;
	}

	private static String convertToHex(byte[] data) {
		StringBuilder buf = new StringBuilder();
		for (byte b : data) {
			// The high nibble comes first and the second pass takes the low nibble. For example,
			// byte 0x3F gives "3" then "f", with values 10 to 15 written as a to f.
			int halfbyte = (b >>> 4) & 0x0F;
			int two_halfs = 0;
			do {
				buf.append((0 <= halfbyte) && (halfbyte <= 9) ? (char) ('0' + halfbyte) : (char) ('a' + (halfbyte - 10)));
				halfbyte = b & 0x0F;
			} while (two_halfs++ < 1);
		}
		return buf.toString();
	}
}
