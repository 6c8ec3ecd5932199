/*
 * Returns the support action bar of an activity, or of a fragment's host activity. It returns null
 * when the input is null or the activity is not an AppCompatActivity.
 */
package pl.norravia.android.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class ActionBarUtils {
	private ActionBarUtils() {}
	
	public static ActionBar getActionBar(final Fragment fragment) {
		// A fragment that is not attached returns null from getActivity, and the activity overload
		// turns that into null.
		return fragment == null ? null : getActionBar(fragment.getActivity());
	}
	
	public static ActionBar getActionBar(final Activity activity) {
		return (activity instanceof AppCompatActivity) ? ((AppCompatActivity) activity).getSupportActionBar() : null;
	}
}
