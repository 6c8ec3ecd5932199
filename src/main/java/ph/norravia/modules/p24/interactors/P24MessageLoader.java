/*
 * Loader that passes its stored request to P24MessageDataStore.message and returns whatever that
 * call returns.
 */
package ph.norravia.modules.p24.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;

import ph.norravia.modules.p24.data.datasource.openapi.P24MessageDataStore;

public class P24MessageLoader extends BaseLoader {
  private final P24MessageDataStore p24MessageDataStore;
  /**
   * Set after construction, so setRequest must run before workInBackground, or message is called
   * with null.
   */
  private RequestModel mRequest;

  public P24MessageLoader(Context context, P24MessageDataStore p24MessageDataStore) {
    super(context);
    this.p24MessageDataStore = p24MessageDataStore;
  }

  /**
   * Any exception thrown by the data store propagates out of this method to BaseLoader.
   */
  @Override public Object workInBackground() throws Exception {
    return p24MessageDataStore.message(mRequest);
  }

  public void setRequest(RequestModel requestModel) {
    this.mRequest = requestModel;
  }
}
