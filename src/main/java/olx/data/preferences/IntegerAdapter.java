/*
 * Maps Integer preferences onto SharedPreferences: get reads the stored value, while set only
 * stages it in an Editor that the caller must commit or apply.
 */
package olx.data.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Stateless, so one shared instance serves every integer preference.
 */
public final class IntegerAdapter implements Preference.Adapter<Integer> {
	static final IntegerAdapter INSTANCE = new IntegerAdapter();

	@Override public Integer get(@NonNull String key, @NonNull SharedPreferences preferences) {
		// A missing key reads as 0, so it can't be told apart from a stored 0.
		return preferences.getInt(key, 0);
	}

	@Override
	public void set(@NonNull String key, @NonNull Integer value, @NonNull SharedPreferences.Editor editor) {
		editor.putInt(key, value);
	}
}
