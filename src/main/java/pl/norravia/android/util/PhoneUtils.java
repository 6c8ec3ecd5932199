/*
 * Starts call, SMS and new-contact activities, copies a number to the clipboard, and reads the
 * device's line number. Each start method builds its intent through BaseIntentsHelper and returns
 * false only on ActivityNotFoundException; any other exception propagates.
 */
package pl.norravia.android.util;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

@SuppressWarnings("deprecation")
public class PhoneUtils {
	
	/**
	 * The intent is ACTION_CALL, so without the CALL_PHONE permission startActivity throws
	 * SecurityException, which is not caught here.
	 */
	public static boolean startCallActivity(Context context, String number) {
		Intent intent = BaseIntentsHelper.newCallMessageIntent(number);
		boolean success = false;
		try {
			context.startActivity(intent);
			success = true;
		} catch (ActivityNotFoundException e) {
			
		}
		return success;
	}
	
	public static boolean startSmsActivity(Context context, String number) {
		Intent intent = BaseIntentsHelper.newSMSMessageIntent(number);
		boolean success = false;
		try {
			context.startActivity(intent);
			success = true;
		} catch (ActivityNotFoundException e) {
			
		}
		return success;
	}
	
	public static boolean startNewContactActivity(Context context, String name, String number) {
		Intent intent = BaseIntentsHelper.generateNewContactIntent(name, number);
		boolean success = false;
		try {
			context.startActivity(intent);
			success = true;
		} catch (ActivityNotFoundException e) {
		}
		return success;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void copyNumberToClipboard(Context context, String phoneNumber) {
		// Uses the content clipboard from Honeycomb onward and the older text clipboard before it;
		// both come from the same service name.
		if (AndroidVersionUtils.hasHoneycomb()) {
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// "tel" is the clip's label; the copied text is the number alone.
			ClipData clip = ClipData.newPlainText("tel", phoneNumber);
			clipboard.setPrimaryClip(clip);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(phoneNumber);
		}
	}
	
	public static String getPhoneNumber(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number may return null or an empty string when the number is unknown.
		return telephonyManager.getLine1Number();
	}
	
	
}
