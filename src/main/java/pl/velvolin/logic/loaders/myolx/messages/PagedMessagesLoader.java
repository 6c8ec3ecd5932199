/*
 * Base for paged message loaders. It runs getMessages off the main thread for the page fixed at
 * construction and always returns a TaskResponse, holding either data or the exception plus a
 * standard error code. Subclasses only choose which request to make.
 */
package pl.velvolin.logic.loaders.myolx.messages;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.MyMessagesResponse;
import pl.velvolin.logic.ErrorHelper;

public abstract class PagedMessagesLoader extends AsyncTaskLoader<TaskResponse<MyMessagesResponse>> {

    /**
     * Page requested by loadInBackground; any value of 1 or below counts as the first page.
     */
    protected int pageNo;

    public PagedMessagesLoader(Context context, int pageNumber) {
        super(context);
        this.pageNo = pageNumber;
    }

    public abstract MyMessagesResponse getMessages(int pageNumber);

    @Override
    public TaskResponse<MyMessagesResponse> loadInBackground() {
        TaskResponse<MyMessagesResponse> response = new TaskResponse<MyMessagesResponse>();
        try {
            MyMessagesResponse data = getMessages(pageNo);
            response.data = data;

        } catch (Exception e) {
            handleError(e, response);
        }
        return response;
    }

    public boolean isFirstPage(){
        // For example, pageNo 0 or 1 gives true and 2 gives false.
        return pageNo<=1;
    }

    private void handleError(Exception ex, TaskResponse<MyMessagesResponse> response) {
        ex.printStackTrace();
        response.error = ex;
        // The code is classified from the exception's cause, not the exception itself, so an
        // exception without a cause passes null to the helper.
        response.errorCode = ErrorHelper.getStandardErrorCode(ex.getCause());
    }

    @Override
    protected void onStartLoading() {
        // Starts a fresh load every time the loader is started, without checking for earlier data.
        forceLoad();
    }
}
