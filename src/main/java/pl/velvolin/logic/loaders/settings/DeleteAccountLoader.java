/*
 * Deletes the user account using a remove hash. On success it clears the locally stored user and
 * chat state before returning the server response.
 */
package pl.velvolin.logic.loaders.settings;

import android.content.Context;

import pl.velvolin.data.ChatManager;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.loaders.BaseLoader;

public class DeleteAccountLoader extends BaseLoader<BaseResponse> {

    private String removehash;

    public DeleteAccountLoader(Context context, String removehash) {
        super(context);
        this.removehash = removehash;
    }

    @Override
    public BaseResponse workInBackground() {
        BaseResponse result = CommunicationV2.deleteUser(removehash);
        // Local state is cleared only after the server reports success, so a failed deletion keeps
        // the stored user and chat data.
        if (result.isSucceeded()) {
            UserNameManager.clearUser();
            ChatManager.clear();
        }
        return result;
    }
}
