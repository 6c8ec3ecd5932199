package pl.norravia.android.tasks.async;

import android.os.AsyncTask;

import pl.norravia.android.tasks.listeners.FullTaskListener;

/**
 * AsyncTask whose work is one call to workInBackground(). The listener hears the start on the main
 * thread, then either the result or the exception the work threw. A null listener is allowed.
 */
public abstract class SimpleAsyncTaskWithCallbacks<Params, Progress, Result>
		extends AsyncTask<Params, Progress, Result> {

	protected FullTaskListener<Result, Exception> mListener;
	protected Exception mError;

	public SimpleAsyncTaskWithCallbacks(FullTaskListener<Result, Exception> listener) {
		mListener = listener;
	}

	public void setListener(FullTaskListener<Result, Exception> listener) {
		mListener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mListener != null) {
			mListener.onTaskStarted();
		}
	}

	@Override
	protected Result doInBackground(Params... params) {
		try {
			return workInBackground();
		} catch (Exception e) {
			mError = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (mListener != null) {
			if (mError != null) {
				mListener.onTaskFinishedWithError(mError);
			} else {
				mListener.onTaskFinishedSuccessfully(result);
			}
		}
	}

	public abstract Result workInBackground() throws Exception;
}
