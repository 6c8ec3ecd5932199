/*
 * Fetches the personal profile definition through CommunicationV2 with no parameters, so the
 * context passed to the constructor is its only setup.
 */
package pl.velvolin.logic.loaders.myolx.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.settings.PersonalProfileDefinitionResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Loads the defaults the user set for new ads.
 */
public class PersonalDataLoader extends BaseLoader<PersonalProfileDefinitionResponse> {

    public PersonalDataLoader(Context context) {
        super(context);
    }

    /**
     * Errors from CommunicationV2 are not caught here; they pass to the caller through throws
     * Exception.
     */
    @Override
    public PersonalProfileDefinitionResponse workInBackground() throws Exception {
        return CommunicationV2.getPersonalProfile();
    }
}
