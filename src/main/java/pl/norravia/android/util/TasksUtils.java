/*
 * Starts an AsyncTask on the shared thread pool on Honeycomb and later, so several tasks can run
 * in parallel. Older versions use plain execute.
 */
package pl.norravia.android.util;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

public class TasksUtils {
	private TasksUtils() {
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static <T> void executeOnExecutorIfNewerAndroid(
			AsyncTask<T, ?, ?> asyncTask, T... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} else {
			asyncTask.execute(params);
		}
	}
}
