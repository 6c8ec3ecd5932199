package pl.velvolin.logic.loaders.myolx.ads;

import android.content.Context;

import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Refreshes one ad by id through the BaseLoader in pl.velvolin.logic.loaders. Exceptions propagate
 * out of workInBackground.
 */
public class RefreshAdLoader extends BaseLoader<BaseResponse> {
    private final static String TAG = RefreshAdLoader.class.getSimpleName();

    protected String id;

    public RefreshAdLoader(Context context, String id) {
        super(context);
        this.id = id;
    }

    @Override
    public BaseResponse workInBackground() throws Exception {
        return CommunicationV2.refreshMyAd(id);
    }
}
