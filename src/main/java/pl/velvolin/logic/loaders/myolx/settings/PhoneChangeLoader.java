/*
 * Submits a new mobile number for the signed-in user in a background load run by BaseLoader. The
 * number is formatted first and sent together with the user's numeric id.
 */
package pl.velvolin.logic.loaders.myolx.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.settings.SettingsChangeMobileNumberResponse;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;
import pl.velvolin.utils.ContactUtils;

public class PhoneChangeLoader extends BaseLoader<SettingsChangeMobileNumberResponse> {

    String phoneNumber;
    String userId;

    @Override
    public SettingsChangeMobileNumberResponse workInBackground() throws Exception {
        return CommunicationV2.changeMobileNumber(ContactUtils.formatMobileNumber(phoneNumber), userId);
    }

    public PhoneChangeLoader(Context context, String phoneNumber) {
        super(context);
        this.phoneNumber = phoneNumber;
        // The user id is read once, when the loader is built, so a change of user afterwards does
        // not reach the request.
        userId = UserNameManager.getNumericUserId();
    }

}
