/*
 * Maps Boolean preferences onto SharedPreferences: get reads the stored value, while set only
 * stages it in an Editor that the caller must commit or apply.
 */
package olx.data.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Stateless, so one shared instance serves every boolean preference.
 */
public final class BooleanAdapter implements Preference.Adapter<Boolean> {
	static final BooleanAdapter INSTANCE = new BooleanAdapter();

	@Override public Boolean get(@NonNull String key, @NonNull SharedPreferences preferences) {
		// A missing key reads as false, the same as a stored false.
		return preferences.getBoolean(key, false);
	}

	@Override
	public void set(@NonNull String key, @NonNull Boolean value, @NonNull SharedPreferences.Editor editor) {
		editor.putBoolean(key, value);
	}
}
