/*
 * Sends a conversation id to CommunicationV2.activateMessage in the background and wraps the
 * BaseResponse, or the exception it throws, in a TaskResponse so the loader delivers a result
 * either way.
 */
package pl.velvolin.logic.loaders.myolx.conversation;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.data.net.responses.BaseResponse;
import pl.velvolin.logic.CommunicationV2;

public class RestoreChatLoader extends AsyncTaskLoader<TaskResponse<BaseResponse>> {
  private final static String TAG = RestoreChatLoader.class.getSimpleName();

  protected String id;

  public RestoreChatLoader(Context context, String id) {
    super(context);
    this.id = id;
  }

  @Override
  public TaskResponse<BaseResponse> loadInBackground() {
    TaskResponse<BaseResponse> result = new TaskResponse<BaseResponse>();

    try {
      result.data = CommunicationV2.activateMessage(id);
    } catch (Exception e) {
      result.error = e;
    }

    return result;
  }

  @Override
  protected void onStartLoading() {
    // Calling forceLoad on every start means the request is sent again whenever the loader
    // restarts.
    forceLoad();
  }

}
