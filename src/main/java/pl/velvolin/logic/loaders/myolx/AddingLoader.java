/*
 * Fetches an Adding object through CommunicationV2.getAdding in the background, called with an
 * empty string argument; any exception propagates out of workInBackground to BaseLoader.
 */
package pl.velvolin.logic.loaders.myolx;

import android.content.Context;

import pl.norravia.android.tasks.loaders.BaseLoader;
import pl.velvolin.data.adding.Adding;
import pl.velvolin.logic.CommunicationV2;

public class AddingLoader extends BaseLoader<Adding> {

  public AddingLoader(Context context) {
    super(context);
  }

  @Override
  public Adding workInBackground() throws Exception {
    return CommunicationV2.getAdding("");
  }
}
