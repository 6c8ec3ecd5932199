package pl.velvolin.logic.loaders.myolx.ads;

import android.content.Context;

import pl.velvolin.data.net.responses.AdActivateResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Activates one ad by id. It extends the BaseLoader in pl.velvolin.logic.loaders, not the one in
 * pl.norravia.android.tasks.loaders.
 */
public class ActivateAdLoader extends BaseLoader<AdActivateResponse> {
    private final static String TAG = ActivateAdLoader.class.getSimpleName();

    protected String id;

    public ActivateAdLoader(Context context, String id) {
        super(context);
        this.id = id;
    }

    @Override
    public AdActivateResponse workInBackground() throws Exception {
        return CommunicationV2.activateMyAd(id);
    }
}
