/*
 * Sends a confirmation code to CommunicationV2.confirmCode in the background and returns its
 * ConfirmAccountResponse; exceptions propagate out of workInBackground.
 */
package pl.velvolin.logic.loaders.myolx;

import android.content.Context;

import pl.norravia.android.tasks.loaders.BaseLoader;
import pl.velvolin.data.net.responses.ConfirmAccountResponse;
import pl.velvolin.logic.CommunicationV2;

public class BaseConfirmLoader extends BaseLoader<ConfirmAccountResponse> {

  /**
   * Protected so subclasses can read or replace the code before the load runs.
   */
  protected String code;

  public BaseConfirmLoader(Context context, String code) {
    super(context);
    this.code = code;
  }

  @Override
  public ConfirmAccountResponse workInBackground() throws Exception {
    return CommunicationV2.confirmCode(this.code);
  }
}
