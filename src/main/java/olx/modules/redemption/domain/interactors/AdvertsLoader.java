/*
 * BaseLoader that fetches an advertisement through AdvertRepository.getAdvertisement(), using the
 * RequestModel stored by setRequest().
 */
package olx.modules.redemption.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.redemption.domain.repository.AdvertRepository;

public class AdvertsLoader extends BaseLoader {

    private final AdvertRepository mAdvertRepository;

    /**
     * Unset until setRequest() is called; if the background work starts first, null is passed to
     * the repository.
     */
    private RequestModel mRequest;

    public AdvertsLoader(Context context, AdvertRepository advertRepository) {
        super(context);

        mAdvertRepository = advertRepository;
    }

    public void setRequest(RequestModel request) {
        mRequest = request;
    }

    @Override
    public Object workInBackground() throws Exception {
        return mAdvertRepository.getAdvertisement(mRequest);
    }
}
