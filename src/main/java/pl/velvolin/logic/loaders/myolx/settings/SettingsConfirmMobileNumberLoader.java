/*
 * Confirms a changed mobile number by sending the formatted number, a code and a token in a
 * background request. It returns the response together with any errors it carries.
 */
package pl.velvolin.logic.loaders.myolx.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.BaseResponseWithErrors;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;
import pl.velvolin.utils.ContactUtils;

public class SettingsConfirmMobileNumberLoader extends BaseLoader<BaseResponseWithErrors> {

    String mobileNumber;
    String code;
    String token;

    @Override
    public BaseResponseWithErrors workInBackground() throws Exception {
        // The number goes through the same formatting as in PhoneChangeLoader, so both requests
        // send it in the same form.
        return CommunicationV2.confirmNewMobileNumber(ContactUtils.formatMobileNumber(mobileNumber), code, token);
    }

    public SettingsConfirmMobileNumberLoader(Context context, String mobileNumber, String code, String token) {
        super(context);
        this.mobileNumber = mobileNumber;
        this.code = code;
        this.token = token;
    }
}
