/*
 * Maps Long preferences onto SharedPreferences: get reads the stored value, while set only stages
 * it in an Editor that the caller must commit or apply.
 */
package olx.data.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Stateless, so one shared instance serves every long preference.
 */
public final class LongAdapter implements Preference.Adapter<Long> {
	static final LongAdapter INSTANCE = new LongAdapter();

	@Override public Long get(@NonNull String key, @NonNull SharedPreferences preferences) {
		// A missing key reads as 0L, so it can't be told apart from a stored 0.
		return preferences.getLong(key, 0L);
	}

	@Override
	public void set(@NonNull String key, @NonNull Long value, @NonNull SharedPreferences.Editor editor) {
		editor.putLong(key, value);
	}
}
