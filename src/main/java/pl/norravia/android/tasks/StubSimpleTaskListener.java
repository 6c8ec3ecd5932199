/*
 * Gives every callback an empty body, so a subclass overrides only the ones it needs.
 */
package pl.norravia.android.tasks;

import pl.norravia.android.tasks.listeners.FullTaskListener;

public class StubSimpleTaskListener<Result, Error> implements FullTaskListener<Result, Error> {

	@Override
	public void onTaskStarted() {

	}
	
	@Override
	public void onTaskFinishedWithError(Error error) {
	
	}
	
	@Override
	public void onTaskFinishedSuccessfully(Result result) {
	
	}

}
