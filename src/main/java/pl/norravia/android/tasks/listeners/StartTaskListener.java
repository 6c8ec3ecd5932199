/*
 * Declares the single callback that signals a task has started.
 */
package pl.norravia.android.tasks.listeners;

public interface StartTaskListener {

	void onTaskStarted();
}
