package olx.data.preferences;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 *
 * A single local preference.
 *
 * <p>Use one of the {@code get} methods on {@link OlxSharedPreferences} to obtain an instance.
 *
 * @param <T> The value type associated with this preference.
 */
public final class Preference<T> {
    /**
     * A type adapter which persists and retrieves values of {@code T}.
     *
     * @param <T> The value type associated with this adapter.
     */
    public interface Adapter<T> {
        /**
         * Retrieve a value for {@code key} from {@code preferences}.
         * <p>
         * Only called when the preference contains {@code key}; the absence of the
         * preference is handled by {@link Preference#get()}.
         */
        T get(@NonNull String key, @NonNull SharedPreferences preferences);

        /**
         * Persist a non-{@code null} {@code value} for {@code key} to {@code editor}.
         */
        void set(@NonNull String key, @NonNull T value, @NonNull SharedPreferences.Editor editor);
    }

    private final SharedPreferences preferences;
    private final String key;
    private final T defaultValue;
    private final Adapter<T> adapter;

    /**
     * Package-private so instances come from OlxSharedPreferences, which has already checked key
     * and adapter.
     */
    Preference(SharedPreferences preferences, String key, T defaultValue, Adapter<T> adapter) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.adapter = adapter;
    }

    /**
     * Return the key for this preference.
     */
    @NonNull
    public String key() {
        return key;
    }

    /** Return the default value for this preference. */
    @Nullable
    public T defaultValue() {
        return defaultValue;
    }

    /** Retrieve the current value of the preference, or the default if unset. */
    @Nullable
    public T get() {
        // Absence is decided here, so adapters only read keys that exist; a stored null-free value
        // always wins over the default.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        return adapter.get(key, preferences);
    }

    /** Modify the value of the preference; {@code null} removes it. */
    public void set(@Nullable T value) {
        // Each call opens its own editor, so one set() commits exactly one change.
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            adapter.set(key, value, editor);
        }
        // apply() updates memory at once and writes to disk in the background, so get() sees the
        // new value immediately.
        editor.apply();
    }

    /**
     * Unlike get(), this tells an unset key apart from a stored value equal to the default.
     */
    public boolean isSet() {
        return preferences.contains(key);
    }

    public void delete() {
        set(null);
    }
}
