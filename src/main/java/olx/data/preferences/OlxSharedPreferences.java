package olx.data.preferences;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.Set;

import pl.norravia.android.util.ObjectUtils;

/**
 * Entry point for typed preferences backed by one SharedPreferences instance.
 */
public final class OlxSharedPreferences {

    /**
     * Each call wraps the given SharedPreferences in a new object and registers a new listener on
     * it.
     */
    @CheckResult @NonNull public static final OlxSharedPreferences create(@NonNull SharedPreferences preferences) {
        return new OlxSharedPreferences(preferences);
    }

    private final SharedPreferences mPreferences;

    private OlxSharedPreferences(SharedPreferences preferences) {
        mPreferences = preferences;

        // The listener reacts to no change.
        mPreferences.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
                // intentionally empty
            }
        });
    }

    /**
     * Create a boolean preference for {@code key} with a default value of {@code null}.
     */
    @CheckResult @NonNull public Preference<Boolean> getBoolean(@NonNull String key) {
        // With a null default, get() returns null until a value is stored.
        return getBoolean(key, null);
    }

    /**
     * Create a boolean preference for {@code key} with the specified {@code defaultValue}.
     */
    @CheckResult @NonNull public Preference<Boolean> getBoolean(@NonNull String key, @Nullable Boolean defaultValue) {
        // Every typed getter rejects a null key before building the preference; the default value
        // itself is never checked.
        ObjectUtils.checkNotNull(key, "key == null");
        // Each call returns a new Preference; two calls with the same key read and write the same
        // stored entry.
        return new Preference<>(mPreferences, key, defaultValue, BooleanAdapter.INSTANCE);
    }

    /**
     * Create an enum preference for {@code key} with a default value of {@code null}.
     */
    @CheckResult @NonNull public <T extends Enum<T>> Preference<T> getEnum(@NonNull String key, @NonNull Class<T> enumClass) {
        return getEnum(key, null, enumClass);
    }

    /**
     * Create an enum preference for {@code key} with the specified {@code defaultValue}.
     */
    @CheckResult @NonNull public <T extends Enum<T>> Preference<T> getEnum(@NonNull String key, @Nullable T defaultValue, @NonNull Class<T> enumClass) {
        ObjectUtils.checkNotNull(key, "key == null");
        ObjectUtils.checkNotNull(enumClass, "enumClass == null");
        // A new adapter per call, since it is bound to enumClass; the other built-in adapters are
        // shared singletons.
        EnumAdapter<T> enumAdapter = new EnumAdapter<T>(enumClass);
        return new Preference<>(mPreferences, key, defaultValue, enumAdapter);
    }

    /**
     * Create a float preference for {@code key} with a default of {@code null}.
     */
    @CheckResult @NonNull public Preference<Float> getFloat(@NonNull String key) {
        return getFloat(key, null);
    }

    /**
     * Create a float preference for {@code key} with the specified {@code defaultValue}.
     */
    @CheckResult @NonNull public Preference<Float> getFloat(@NonNull String key, @Nullable Float defaultValue) {
        ObjectUtils.checkNotNull(key, "key == null");
        return new Preference<>(mPreferences, key, defaultValue, FloatAdapter.INSTANCE);
    }

    /**
     * Create an integer preference for {@code key} with a default value of {@code null}.
     */
    @CheckResult @NonNull public Preference<Integer> getInteger(@NonNull String key) {
        return getInteger(key, null);
    }

    /**
     * Create an integer preference for {@code key} with the specified {@code defaultValue}.
     */
    @CheckResult @NonNull public Preference<Integer> getInteger(@NonNull String key, @Nullable Integer defaultValue) {
        ObjectUtils.checkNotNull(key, "key == null");
        return new Preference<>(mPreferences, key, defaultValue, IntegerAdapter.INSTANCE);
    }

    /**
     * Create a long preference for {@code key} with a default value of {@code null}.
     */
    @CheckResult @NonNull public Preference<Long> getLong(@NonNull String key) {
        return getLong(key, null);
    }

    /**
     * Create a long preference for {@code key} with the specified {@code defaultValue}.
     */
    @CheckResult @NonNull public Preference<Long> getLong(@NonNull String key, @Nullable Long defaultValue) {
        ObjectUtils.checkNotNull(key, "key == null");
        return new Preference<>(mPreferences, key, defaultValue, LongAdapter.INSTANCE);
    }

    /**
     * Create an object preference for {@code key} with a default value of {@code null} using {@code
     * adapter} for serialization.
     */
    @CheckResult @NonNull public <T> Preference<T> getObject(@NonNull String key, @NonNull Preference.Adapter<T> adapter) {
        return getObject(key, null, adapter);
    }

    /**
     * Create an object preference for {@code key} with the specified {@code defaultValue} using
     * {@code adapter} for serialization.
     */
    @CheckResult @NonNull public <T> Preference<T> getObject(@NonNull String key, @Nullable T defaultValue, @NonNull Preference.Adapter<T> adapter) {
        // The adapter is required because it alone decides how the object is stored and read back.
        ObjectUtils.checkNotNull(key, "key == null");
        ObjectUtils.checkNotNull(adapter, "adapter == null");
        return new Preference<>(mPreferences, key, defaultValue, adapter);
    }

    /**
     * Create a String preference for {@code key} with a default value of {@code null}.
     */
    @CheckResult @NonNull public Preference<String> getString(@NonNull String key) {
        return getString(key, null);
    }

    /**
     * Create a String preference for {@code key} with the specified {@code defaultValue}.
     */
    @CheckResult @NonNull public Preference<String> getString(@NonNull String key, @Nullable String defaultValue) {
        ObjectUtils.checkNotNull(key, "key == null");
        return new Preference<>(mPreferences, key, defaultValue, StringAdapter.INSTANCE);
    }

    /**
     * Create a {@code Set<String>} preference for {@code key} with a default value of an empty {@code
     * Set}.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @CheckResult @NonNull
    public Preference<Set<String>> getStringSet(@NonNull String key) {
        // Unlike the other overloads, the default is an empty set rather than null, so get() never
        // yields null for an unset key.
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * Create a {@code Set<String>} preference for {@code key} with the specified {@code defaultValue}.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @CheckResult @NonNull
    public Preference<Set<String>> getStringSet(@NonNull String key, @NonNull Set<String> defaultValue) {
        ObjectUtils.checkNotNull(key, "key == null");
        return new Preference<>(mPreferences, key, defaultValue, StringSetAdapter.INSTANCE);
    }
}
