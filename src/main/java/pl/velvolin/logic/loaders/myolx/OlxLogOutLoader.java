/*
 * Logs the user out in the background: calls the logout endpoint, then wipes cookies, saved login,
 * the user name and cached counters, returning the endpoint's Boolean or the exception in a
 * TaskResponse. A LogoutEvent is posted on the EventBus whether or not a step fails.
 */
package pl.velvolin.logic.loaders.myolx;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import de.greenrobot.event.EventBus;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.managers.LoginManager;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.events.LogoutEvent;
import pl.velvolin.services.UserDetailsSyncIntentService;

public class OlxLogOutLoader extends AsyncTaskLoader<TaskResponse<Boolean>> {
    private final static String TAG = OlxLogOutLoader.class.getSimpleName();

    public OlxLogOutLoader(Context context) {
        super(context);
    }

    @Override
    public TaskResponse<Boolean> loadInBackground() {
        TaskResponse<Boolean> result = new TaskResponse<Boolean>();

        try {

            result.data = CommunicationV2.logout();
            // The local clearing runs only after logout returns; if logout throws, cookies and
            // stored login stay as they were.
            TablicaApplication.getCookieManager().getCookieStore().removeAll();
            LoginManager.clearLoginInfo(getContext());
            UserNameManager.clearUser();
            UserDetailsSyncIntentService.clearCachedOlxCounters(getContext());
        } catch (Exception e) {
            result.error = e;
        } finally {
            // Posted in finally, so subscribers hear of the logout even on failure, from the
            // loader's background thread.
            EventBus.getDefault().post(new LogoutEvent());
        }

        return result;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

}
