/*
 * Declares the single callback that receives a task's successful result.
 */
package pl.norravia.android.tasks.listeners;

public interface ResultTaskListener<Result> {

	void onTaskFinishedSuccessfully(Result result);
}
