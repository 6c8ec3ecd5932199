/*
 * Loader whose background work calls CommunicationV2.resendPasswordConfirmAd with the ad id and a
 * phone number, returning the server's BaseResponse.
 */
package pl.velvolin.logic;

import android.content.Context;

import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.loaders.BaseLoader;
import pl.velvolin.utils.ContactUtils;

public class ResendVerificationLoader extends BaseLoader<BaseResponse> {

    private String adId;
    private String mobileNumber;

    public ResendVerificationLoader(Context context, String phoneUnformated, String advert) {
        super(context);
        // The number is formatted once here, and each load reuses the result.
        mobileNumber = ContactUtils.formatMobileNumber(phoneUnformated);
        adId = advert;
    }

    @Override
    public BaseResponse workInBackground() throws Exception {
        return CommunicationV2.resendPasswordConfirmAd(adId, mobileNumber);
    }
}
