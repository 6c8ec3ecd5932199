/*
 * Adds an error callback to the success-only result listener.
 */
package pl.norravia.android.tasks.listeners;

public interface ResultAndErrorTaskListener<Result, Error> extends ResultTaskListener<Result> {

	void onTaskFinishedWithError(Error error);
}
