/*
 * Confirms an account by sending the stored query to the server in the background, while
 * BaseLoader wraps the response or the failure.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;

import pl.velvolin.data.net.responses.ConfirmAccountResponse;
import pl.velvolin.logic.CommunicationV2;

public class ConfirmAccountLoader extends BaseLoader<ConfirmAccountResponse>{

    private String query;

    public ConfirmAccountLoader(Context context, String query) {
        super(context);
        this.query = query;
    }

    @Override
    public ConfirmAccountResponse workInBackground() throws Exception {
        // The query is passed on unchanged, with no parsing or empty check here.
        return CommunicationV2.confirmAccount(query);
    }
}
