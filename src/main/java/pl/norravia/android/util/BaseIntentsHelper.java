/*
 * Builds intents for texting, calling, dialing and adding a contact; none of them is started here.
 * Numbers are concatenated into URIs exactly as given.
 */
package pl.norravia.android.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

public class BaseIntentsHelper {
	
	private BaseIntentsHelper() {

	}
	
	public static Intent newSMSMessageIntent(String phoneNumber) {
		return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
	}
	
	/**
	 * ACTION_CALL places the call directly and needs the CALL_PHONE permission, whereas the dial
	 * intent only opens the dialer.
	 */
	public static Intent newCallMessageIntent(String phoneNumber) {
		return newPhoneIntent(Intent.ACTION_CALL, phoneNumber);
	}
	
	public static Intent newDialIntent(String phoneNumber) {
		return newPhoneIntent(Intent.ACTION_DIAL, phoneNumber);
	}
	
	private static Intent newPhoneIntent(String action, String phoneNumber) {
		return new Intent(action, Uri.parse("tel:" + phoneNumber));
	}
	
	public static Intent generateNewContactIntent(String name, String phoneNumber) {
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
		// setType clears the data URI given in the constructor, so the intent carries the action,
		// this MIME type and the name and phone extras.
		intent.setType("vnd.android.cursor.dir/contact");
		intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        return intent;
	}
	
}
