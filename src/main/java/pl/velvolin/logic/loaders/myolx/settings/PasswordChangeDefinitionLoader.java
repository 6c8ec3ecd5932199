package pl.velvolin.logic.loaders.myolx.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.settings.PasswordChangeDefinitionResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Loads the password form: whether the user has a password and must accept the rules.
 */
public class PasswordChangeDefinitionLoader extends BaseLoader<PasswordChangeDefinitionResponse> {

    public PasswordChangeDefinitionLoader(Context context) {
        super(context);
    }

    @Override
    public PasswordChangeDefinitionResponse workInBackground() throws Exception {
        return CommunicationV2.getPasswordChangeDefinition();
    }
}
