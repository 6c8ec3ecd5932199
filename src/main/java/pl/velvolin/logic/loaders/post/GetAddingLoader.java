/*
 * Fetches the Adding data for an ad URL in a background load run by BaseLoader.
 */
package pl.velvolin.logic.loaders.post;

import android.content.Context;

import pl.velvolin.data.adding.Adding;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

public class GetAddingLoader extends BaseLoader<Adding> {

	private String adUrl;

	public GetAddingLoader(Context context, String adUrl) {
		super(context);
		this.adUrl = adUrl;
	}

    @Override
    public Adding workInBackground() throws Exception {
	    // A null URL is sent as an empty string, so the request never receives null.
	    return CommunicationV2.getAdding(adUrl != null ? adUrl : "");
    }
}
