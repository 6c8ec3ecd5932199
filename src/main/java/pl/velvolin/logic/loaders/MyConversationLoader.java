/*
 * Loads a conversation in the background by one of three keys: conversation id, ad id or
 * conversation URL. The nested Builder fills whichever keys are given, and loadInBackground uses
 * the first non-null one in that order. It wraps the result or the failure in a TaskResponse.
 */
package pl.velvolin.logic.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.conversation.MyConversationResponse;
import pl.velvolin.logic.CommunicationV2;
import pl.velvolin.logic.ErrorHelper;

public class MyConversationLoader extends AsyncTaskLoader<TaskResponse<MyConversationResponse>> {

    /**
     * Protected so that the nested Builder can fill the keys after construction; all three start
     * as null.
     */
    protected String adId;
    protected String conversationId;
    protected String conversationUrl;

    public MyConversationLoader(Context context) {
        super(context);
    }

    @Override
    public TaskResponse<MyConversationResponse> loadInBackground() {
        TaskResponse<MyConversationResponse> data = new TaskResponse<MyConversationResponse>();
        try {
            // The order is fixed, so with both a conversation id and an ad id set only the
            // conversation id is used.
            if (conversationId != null) {
                data.data = CommunicationV2.getConversation(conversationId);
            } else if (adId != null) {
                data.data = CommunicationV2.getConversationByAdId(adId);
            }
            else if(conversationUrl != null)
            {
                data.data = CommunicationV2.getConversationByUrl(conversationUrl);
            }

        } catch (Exception e) {
            handleError(e, data);
        }
        return data;
    }

    private void handleError(Exception e, TaskResponse<MyConversationResponse> data) {
        e.printStackTrace();
        data.error = e;
        // The error code comes from the cause, so an exception without a cause passes null to the
        // helper.
        data.errorCode = ErrorHelper.getStandardErrorCode(e.getCause());
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    /**
     * Collects keys fluently, for example new Builder().setAdId(id).build(context); calling a
     * setter again overwrites the earlier value.
     */
    public static class Builder {

        private String adId;
        private String conversationId;
        private String conversationUrl;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Builder setConversationUrl(String conversationUrl) {
            this.conversationUrl = conversationUrl;
            return this;
        }

        public MyConversationLoader build(Context context){
            MyConversationLoader loader = new MyConversationLoader(context);
            // A skipped assignment leaves the loader's own null, so a null key ends up null either
            // way.
            if(adId != null){
                loader.adId = adId;
            }
            if(conversationId != null){
                loader.conversationId = conversationId;
            }
            if(conversationUrl != null){
                loader.conversationUrl = conversationUrl;
            }
            return loader;
        }

    }

}
