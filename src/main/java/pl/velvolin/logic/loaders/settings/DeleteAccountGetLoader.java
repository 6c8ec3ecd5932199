/*
 * Fetches the account deletion definition through CommunicationV2 with no input of its own, so
 * nothing needs to be set between construction and loading.
 */
package pl.velvolin.logic.loaders.settings;

import android.content.Context;

import pl.velvolin.data.net.responses.settings.SettingsDeleteAccountResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

/**
 * Loads the account deletion form and the hash that confirms it.
 */
public class DeleteAccountGetLoader extends BaseLoader<SettingsDeleteAccountResponse> {

    public DeleteAccountGetLoader(Context context) {
        super(context);
    }

    /**
     * The response is returned as received. Any failure reaches the caller as the declared
     * exception.
     */
    @Override
    public SettingsDeleteAccountResponse workInBackground() throws Exception {
        return CommunicationV2.getDeleteAccountDefinition();
    }
}
