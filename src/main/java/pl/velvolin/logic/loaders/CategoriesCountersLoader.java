/*
 * Loads the startup response in the background and, as a side effect, pushes its chat settings
 * into ChatManager: chat permission, refresh interval and unread badge. It returns only the ad
 * counters map to the caller.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.HashMap;
import java.util.Map;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.ChatManager;
import pl.velvolin.data.net.responses.StartupResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.tracker.RemoteConfig;

public class CategoriesCountersLoader extends AsyncTaskLoader<TaskResponse<HashMap<String, String>>> {


    private TaskResponse<HashMap<String,String>> data;
    private Map<String,String> urlParams;

    public CategoriesCountersLoader(Context context, Map<String, String> urlParams) {
        super(context);
        this.urlParams = urlParams;
    }

    @Override
    public TaskResponse<HashMap<String, String>> loadInBackground() {
        // This local, not the field of the same name, is what gets filled and returned.
        TaskResponse<HashMap<String, String>> data = new TaskResponse<HashMap<String, String>>();
        try {
            StartupResponse response = CommunicationV2.getStartupWithError(urlParams);
            ChatManager.setCanChat(response.canChat);
            if(response.chat_refresh__time != null){
                // The interval value comes from remote config; the response field only decides
                // whether to set it. A non-numeric config value makes parseInt throw, and the
                // catch then turns the whole load into an error.
                ChatManager.setChatRefreshInterval(Integer.parseInt(RemoteConfig.getInstance().getString("chat_v1_refresh_interval")));
            }
            if(response.badge != null){
                // The unread count changes only when the response carries a badge.
                ChatManager.setUnreadCount(response.badge);
            }
            // The counters are set only after the chat settings have been applied, so a failure in
            // any earlier step leaves data unset.
            data.data = response.adsCounters;
        } catch (Exception e) {
            e.printStackTrace();
            // No error code is set, so callers get only the exception.
            data.error = e;
        }
        return data;
    }

    @Override
    protected void onStartLoading() {
        // A held result is delivered at once, and a new load is forced only when the content has
        // changed or nothing is held.
        if (data != null) {
            deliverResult(data);
        }
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }
        

}
