/*
 * Background loader for the Facebook link call: it hands its stored request to the link data store
 * and returns whatever the store produces.
 */
package olx.modules.facebook.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.facebook.data.datasource.openapi.FacebookLinkDataStore;

/**
 * Loader for handling Facebook link process.
 */
public class FacebookLinkLoader extends BaseLoader {

  private final FacebookLinkDataStore mFacebookLinkDataStore;
  /**
   * The presenter sets this in onCreateLoader before the loader runs; until then it is null.
   */
  private RequestModel mRequest;

  public FacebookLinkLoader(Context context, FacebookLinkDataStore facebookLinkDataStore) {
    super(context);
    mFacebookLinkDataStore = facebookLinkDataStore;
  }

  @Override
  public Object workInBackground() throws Exception {
    // Any exception from the data store propagates out to the base loader.
    return mFacebookLinkDataStore.getFacebookLink(mRequest);
  }

  public void setRequest(RequestModel request) {
    this.mRequest = request;
  }
}
