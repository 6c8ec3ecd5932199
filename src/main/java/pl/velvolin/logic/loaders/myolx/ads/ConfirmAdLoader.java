/*
 * Confirms one ad by id through CommunicationV2.confirmMyAd in the background, returning its
 * ConfirmAdResponse; exceptions propagate out of workInBackground.
 */
package pl.velvolin.logic.loaders.myolx.ads;

import android.content.Context;

import pl.norravia.android.tasks.loaders.BaseLoader;
import pl.velvolin.data.net.responses.ConfirmAdResponse;
import pl.velvolin.logic.CommunicationV2;

public class ConfirmAdLoader extends BaseLoader<ConfirmAdResponse> {

  /**
   * Protected so subclasses can set a different ad id.
   */
  protected String id;

  public ConfirmAdLoader(Context context, String id) {
    super(context);
    this.id = id;
  }

  @Override
  public ConfirmAdResponse workInBackground() throws Exception {
    return CommunicationV2.confirmMyAd(id);
  }
}
