/*
 * Logs in with email and password in the background and keeps LoginManager's saved credentials in
 * step with the outcome: they are saved on an "ok" status and cleared on any other status, on a
 * null response or on an exception.
 */
package pl.velvolin.logic.loaders.login;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.LoginResponse;
import pl.velvolin.helpers.managers.LoginManager;
import pl.velvolin.logic.CommunicationV2;

public class LoginLoader extends AsyncTaskLoader<TaskResponse<LoginResponse>> {
	private final static String TAG = LoginLoader.class.getSimpleName();
	private String email;
	private String password;

	public LoginLoader(Context context, String email, String password) {
		super(context);
		this.email = email;
		this.password = password;
	}

	@Override
	public TaskResponse<LoginResponse> loadInBackground() {
		TaskResponse<LoginResponse> result = new TaskResponse<LoginResponse>();
		try {
			LoginResponse loginResponse = CommunicationV2.login(this.email, this.password);
			// The response is returned even when its status is not ok, so the caller can read the
			// failure from it.
			result.data = loginResponse;
			if (loginResponse != null && "ok".equals(loginResponse.getStatus())) {
				LoginManager.setLoginInfo(getContext(), this.email, this.password);
			} else {
				LoginManager.clearLoginInfo(getContext());
			}

		} catch (Exception e) {
			e.printStackTrace();
			result.error = e;
			// Clearing here as well means a failed attempt does not keep earlier credentials.
			LoginManager.clearLoginInfo(getContext());
		}

		return result;
	}

	@Override
	protected void onStartLoading() {
		forceLoad();
	}

}
