/*
 * Logs in on a background thread with a Facebook session token, wrapping the CommunicationV2
 * response or any thrown exception in a TaskResponse so the loader delivers a result object either
 * way.
 */
package pl.velvolin.logic.loaders.login;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.LoginResponse;
import pl.velvolin.logic.CommunicationV2;

public class FacebookSessionLoginLoader extends AsyncTaskLoader<TaskResponse<LoginResponse>> {

	private final static String TAG = FacebookSessionLoginLoader.class.getSimpleName();
	private String facebookSessionToken;

	public FacebookSessionLoginLoader(Context context, String facebookSessionToken) {
		super(context);
		this.facebookSessionToken = facebookSessionToken;
	}

	@Override
	public TaskResponse<LoginResponse> loadInBackground() {
		TaskResponse<LoginResponse> result = new TaskResponse<LoginResponse>();
		try {
			Log.d(TAG, "FBSession login");
			// Unlike LoginLoader, no credentials are stored or cleared here; only the response is
			// passed on.
			result.data = CommunicationV2.loginWithFacebookSessionToken(facebookSessionToken);

		} catch (Exception e) {
			result.error = e;
		}

		return result;
	}

	@Override
	protected void onStartLoading() {
		forceLoad();
	}

}
