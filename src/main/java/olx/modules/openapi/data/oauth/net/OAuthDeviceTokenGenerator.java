/*
 * Builds a device token of the form payload.signature. The device id is wrapped in a small JSON
 * object and Base64-encoded, with '+' and '/' swapped for '-' and '_'. That payload is then signed
 * with HMAC-SHA1, and the hex digest follows the dot. All methods are static and share no mutable
 * state; the constant hex table is the only field.
 */
package olx.modules.openapi.data.oauth.net;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OAuthDeviceTokenGenerator {
	protected static final char[] HEX_ARRAY = "0123456789abcdef".toCharArray();

	@CheckResult
	@NonNull
	public static String getUrlSafeBase64Encode(@NonNull final String unsafeBase64Encode) {
		// Encodes the input's bytes in the platform default charset. The trim drops the trailing
		// line break that Base64.DEFAULT appends, while '=' padding is kept.
		return Base64.encodeToString(unsafeBase64Encode.getBytes(), Base64.DEFAULT)
				.replace('+', '-').replace('/', '_')
				.trim();
	}

	@CheckResult
	@NonNull
	public static String getJsonEncodedDeviceId(@NonNull final String deviceId) {
		return "{\"id\":\"" + deviceId + "\"}";
	}

	@CheckResult
	@NonNull
	public static String generateOAuthDeviceToken(@NonNull final String deviceId) throws InvalidKeyException,
			NoSuchAlgorithmException {
		// Despite its name, this value is already the URL-safe form, and the signature below is
		// computed over these exact characters.
		String unsafeBase64DeviceId = getUrlSafeBase64Encode(getJsonEncodedDeviceId(deviceId));

		/** Start: getting digest by HmacSHA1 and convert to Hex String **/
		SecretKeySpec signingKey = new SecretKeySpec("device".getBytes(), "HmacSHA1");
		Mac mac = Mac.getInstance("HmacSHA1");
		// getInstance and init are the sources of the declared NoSuchAlgorithmException and
		// InvalidKeyException, which callers must handle.
		mac.init(signingKey);

		byte[] digest = mac.doFinal(unsafeBase64DeviceId.getBytes());
		// An HMAC-SHA1 digest is 20 bytes, so the signature part is 40 lowercase hex characters.
		String hexStringDigest = bytesToHex(digest);
		/** End: getting digest by HmacSHA1 and convert to Hex String **/

		return unsafeBase64DeviceId + "." + hexStringDigest;
	}

	@CheckResult
	@NonNull
	public static String bytesToHex(@NonNull final byte[] bytes) {
		// Two characters per byte, so an empty array yields an empty string.
		char[] hexChars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++) {
			// The mask maps a negative byte into 0..255. For example, byte -1 becomes 255, whose
			// high and low nibbles are both 15, giving "ff"; without the mask the shifted value of
			// a negative byte would index past the table.
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = HEX_ARRAY[v >>> 4];
			hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
		}
		return new String(hexChars);
	}
}
