/*
 * Debounces text edits. Each change stores the latest text and restarts a delayed callback on a
 * Handler, so the listener hears the text only after idle_min milliseconds pass with no further
 * change. bypassNextChange lets one programmatic change pass without restarting the timer.
 */
package olx.presentation.util;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

public class DelayedTextWatcher implements TextWatcher {

    private long idle_min = 2000; // 2 Seconds without user input by default
    private long last_text_edit = 0L;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the watcher, so the
     * callback runs on that thread.
     */
    private Handler handler = new Handler();
    private DelayedTextWatcherListener listener;
    private CharSequence text;
    private boolean ignoreNextChange = false;

    public interface DelayedTextWatcherListener {
        void onDelayedTextTimeout(CharSequence text);
    }

    public DelayedTextWatcher(long timeout, DelayedTextWatcherListener listener) {
        this.idle_min = timeout;
        this.listener = listener;
    }

    private Runnable input_finish_checker = new Runnable() {
        @Override
        public void run() {
            // The listener is checked when the callback runs because setListener may have replaced
            // or cleared it after posting.
            if (listener != null) {
                listener.onDelayedTextTimeout(text);
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Unused.
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The flag covers just one change. The skipped change does not cancel a callback that is
        // already pending.
        if (ignoreNextChange) {
            ignoreNextChange = false;
        } else {
            last_text_edit = System.currentTimeMillis();
            DelayedTextWatcher.this.text = text;
            // Removing before posting keeps at most one callback pending. With a 2000 ms timeout,
            // edits at 0 ms and 1500 ms fire once at 3500 ms with the second text.
            handler.removeCallbacks(input_finish_checker);
            handler.postDelayed(input_finish_checker, idle_min);
        }
    }

    public void cancelPendingCallbacks() {
        handler.removeCallbacks(input_finish_checker);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unused.
    }

    /**
     * This affects only later postings. A callback already posted keeps its old delay.
     */
    public void setTimeout(long timeout) {
        this.idle_min = timeout;
    }

    public void setListener(DelayedTextWatcherListener listener) {
        this.listener = listener;
    }

    /**
     * Make the next invocation of onTextChanged be ignored. Use this method if you plan on
     * modifying the watched EditText internally (e.g. changing its contents) without having it phase the user
     * experience.
     */
    public void bypassNextChange() {
        ignoreNextChange = true;
    }
}
