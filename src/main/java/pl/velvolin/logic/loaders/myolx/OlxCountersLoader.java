/*
 * Fetches a MyOlxCountersResponse in the background, choosing between two CommunicationV2
 * overloads depending on whether an auto-login value was supplied.
 */
package pl.velvolin.logic.loaders.myolx;

import android.content.Context;

import org.apache.commons.lang3.StringUtils;

import pl.norravia.android.tasks.loaders.BaseLoader;
import pl.velvolin.data.net.responses.MyOlxCountersResponse;
import pl.velvolin.logic.CommunicationV2;

/**
 * Loads OlxCounters from communication service.
 */
public class OlxCountersLoader extends BaseLoader<MyOlxCountersResponse> {

	private String mAutoLogin = null;

	public OlxCountersLoader(Context context) {
		super(context);
	}

	/**
	 * Takes effect only if called before workInBackground reads the field.
	 */
	public void setAutologin(String autoLogin) {
		mAutoLogin = autoLogin;
	}

	@Override
	public MyOlxCountersResponse workInBackground() throws Exception {
		// isNotEmpty is false for both null and an empty string, so either falls through to the
		// no-argument request.
		if (StringUtils.isNotEmpty(mAutoLogin)) {
			return CommunicationV2.getMyOlxCounters(mAutoLogin);
		}
		return CommunicationV2.getMyOlxCounters();
	}
}
