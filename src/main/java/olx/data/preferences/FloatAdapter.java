/*
 * Reads and writes Float preference values through SharedPreferences. The single INSTANCE is
 * shared because the adapter keeps no state.
 */
package olx.data.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public final class FloatAdapter implements Preference.Adapter<Float> {
	static final FloatAdapter INSTANCE = new FloatAdapter();

	@Override public Float get(@NonNull String key, @NonNull SharedPreferences preferences) {
		// The 0.0f fallback applies only when the key is missing, and Preference.get checks for
		// that before calling this.
		return preferences.getFloat(key, 0.0f);
	}

	@Override
	public void set(@NonNull String key, @NonNull Float value, @NonNull SharedPreferences.Editor editor) {
		editor.putFloat(key, value);
	}
}
