/*
 * Holds one private platform task and forwards each of its callbacks to the overridable methods
 * here. Threading, status and cancellation therefore all come from the platform task. Because a
 * wrapper owns exactly one Worker, it can be executed only once, like the platform class.
 */
package olx.presentation.images.gallery;

import java.util.concurrent.Executor;

/**
 * AsyncTask of the image gallery, run on the platform AsyncTask machinery. Subclasses override
 * the same callbacks as on android.os.AsyncTask; execute() runs tasks in parallel on the thread
 * pool, so a slow task does not hold up the ones behind it.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    public static final Executor THREAD_POOL_EXECUTOR = android.os.AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor SERIAL_EXECUTOR = android.os.AsyncTask.SERIAL_EXECUTOR;

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    /**
     * Created together with the wrapper. A second execute() on the same instance reaches this same
     * Worker, and the platform rejects that with an IllegalStateException.
     */
    private final Worker mTask = new Worker();

    /**
     * The platform task that runs this one's callbacks.
     */
    private class Worker extends android.os.AsyncTask<Params, Progress, Result> {
        @Override
        protected void onPreExecute() {
            AsyncTask.this.onPreExecute();
        }

        @Override
        protected Result doInBackground(Params... params) {
            return AsyncTask.this.doInBackground(params);
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            AsyncTask.this.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Result result) {
            AsyncTask.this.onPostExecute(result);
        }

        @Override
        protected void onCancelled(Result result) {
            AsyncTask.this.onCancelled(result);
        }

        /**
         * Gives the enclosing class access to the platform's protected publishProgress. The
         * enclosing class is not a subclass of the platform task, so it cannot call that method on
         * mTask itself.
         */
        void publish(Progress... values) {
            publishProgress(values);
        }
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * By default the result-taking cancel callback calls the no-argument one. A subclass may
     * override either of them.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    @SafeVarargs
    protected final void publishProgress(Progress... values) {
        mTask.publish(values);
    }

    /**
     * Maps the platform's status onto this class's own enum. Any value other than RUNNING or
     * FINISHED reads as PENDING.
     */
    public final Status getStatus() {
        switch (mTask.getStatus()) {
            case RUNNING:
                return Status.RUNNING;
            case FINISHED:
                return Status.FINISHED;
            default:
                return Status.PENDING;
        }
    }

    public final boolean isCancelled() {
        return mTask.isCancelled();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return mTask.cancel(mayInterruptIfRunning);
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        // Runs on the thread pool, not on the platform's serial executor.
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... params) {
        mTask.executeOnExecutor(executor, params);
        return this;
    }
}
