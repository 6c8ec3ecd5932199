package pl.norravia.android.tasks.listeners;

/**
 * Start, result and error callbacks of one task together.
 */
public interface FullTaskListener<Result, Error>
		extends StartTaskListener, ResultAndErrorTaskListener<Result, Error> {
}
