/*
 * Fetches the filter for received-message ads by calling CommunicationV2.getReceivedMessagesFilter
 * from workInBackground, while BaseLoader drives when that runs and what happens to an exception
 * it throws.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;

import pl.velvolin.data.net.responses.ReceivedMessagesAdsFilterResponse;
import pl.velvolin.logic.CommunicationV2;

public class ResponsesAdsFilterLoader extends BaseLoader<ReceivedMessagesAdsFilterResponse> {

    public ResponsesAdsFilterLoader(final Context context) {
        super(context);
    }

    @Override
    public ReceivedMessagesAdsFilterResponse workInBackground() throws Exception {
        return CommunicationV2.getReceivedMessagesFilter();
    }
}
