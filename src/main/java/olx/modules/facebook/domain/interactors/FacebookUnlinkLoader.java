/*
 * Background loader for the Facebook unlink call: it passes its stored request to the unlink data
 * store and returns that store's result.
 */
package olx.modules.facebook.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.facebook.data.datasource.openapi.FacebookUnlinkDataStore;

/**
 * Loader for handling Facebook unlink process.
 */
public class FacebookUnlinkLoader extends BaseLoader {

  private final FacebookUnlinkDataStore mFacebookUnlinkDataStore;
  /**
   * Null until setRequest is called; the presenter sets it in onCreateLoader before the loader
   * runs.
   */
  private RequestModel mRequest;

  public FacebookUnlinkLoader(Context context, FacebookUnlinkDataStore facebookUnlinkDataStore) {
    super(context);
    mFacebookUnlinkDataStore = facebookUnlinkDataStore;
  }

  @Override
  public Object workInBackground() throws Exception {
    // Exceptions from the data store are not caught here and reach the base loader.
    return mFacebookUnlinkDataStore.getFacebookUnlink(mRequest);
  }

  public void setRequest(RequestModel request) {
    this.mRequest = request;
  }
}
