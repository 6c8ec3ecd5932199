/*
 * Maps String preferences onto SharedPreferences: get reads the stored value, while set only
 * stages it in an Editor that the caller must commit or apply.
 */
package olx.data.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Stateless, so one shared instance serves every string preference.
 */
public final class StringAdapter implements Preference.Adapter<String> {
	static final StringAdapter INSTANCE = new StringAdapter();

	@Override public String get(@NonNull String key, @NonNull SharedPreferences preferences) {
		// A missing key reads as null, so callers must handle null.
		return preferences.getString(key, null);
	}

	@Override
	public void set(@NonNull String key, @NonNull String value, @NonNull SharedPreferences.Editor editor) {
		editor.putString(key, value);
	}
}
