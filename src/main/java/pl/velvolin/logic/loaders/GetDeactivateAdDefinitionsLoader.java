/*
 * Fetches the list of reasons for deactivating an ad, passing the alog value that was set before
 * the load ran, while BaseLoader wraps the result or failure.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;

import java.util.List;

import pl.velvolin.data.net.responses.TerminationAdReason;
import pl.velvolin.logic.CommunicationV2;

public class GetDeactivateAdDefinitionsLoader extends BaseLoader<List<TerminationAdReason>> {

    private String TAG = GetDeactivateAdDefinitionsLoader.class.getSimpleName();
    /**
     * Null unless setAlog is called before the load; it is read on the background thread when the
     * work runs.
     */
    private String alog;

    public GetDeactivateAdDefinitionsLoader(Context context) {
        super(context);
    }

    public void setAlog(String alog) {
        this.alog = alog;
    }

    @Override
    public List<TerminationAdReason> workInBackground() throws Exception {
        return CommunicationV2.getDeactivateMyAdDefinitions(alog);
    }


}
