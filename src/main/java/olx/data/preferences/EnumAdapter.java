/*
 * Stores enum constants of one class in SharedPreferences as their name strings and turns a stored
 * name back into the constant; the class is fixed at construction.
 */
package olx.data.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Stores an enum constant under its name; bound to one enum class.
 */
public final class EnumAdapter<T extends Enum<T>> implements Preference.Adapter<T> {
	private final Class<T> enumClass;

	EnumAdapter(Class<T> enumClass) {
		this.enumClass = enumClass;
	}

	@Override public T get(@NonNull String key, @NonNull SharedPreferences preferences) {
		String value = preferences.getString(key, null);
		// A stored name that matches no constant of enumClass makes Enum.valueOf throw
		// IllegalArgumentException.
		return value == null ? null : Enum.valueOf(enumClass, value);
	}

	@Override
	public void set(@NonNull String key, @NonNull T value, @NonNull SharedPreferences.Editor editor) {
		editor.putString(key, value.name());
	}
}
