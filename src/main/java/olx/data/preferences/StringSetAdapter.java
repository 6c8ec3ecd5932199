/*
 * Maps string set preferences onto SharedPreferences through getStringSet and putStringSet, which
 * exist only from Honeycomb on, hence the TargetApi mark; set only stages the value in an Editor.
 */
package olx.data.preferences;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

/**
 * Stateless, so one shared instance serves every string set preference.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class StringSetAdapter implements Preference.Adapter<Set<String>> {
	static final StringSetAdapter INSTANCE = new StringSetAdapter();

	@Override public Set<String> get(@NonNull String key, @NonNull SharedPreferences preferences) {
		// A missing key returns Collections.emptySet, which can't be changed, so callers must copy
		// the result before adding to it.
		return preferences.getStringSet(key, Collections.<String>emptySet());
	}

	@Override
	public void set(@NonNull String key, @NonNull Set<String> value, @NonNull SharedPreferences.Editor editor) {
		editor.putStringSet(key, value);
	}
}
