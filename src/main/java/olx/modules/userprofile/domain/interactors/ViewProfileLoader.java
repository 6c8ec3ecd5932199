/*
 * Wraps a ViewProfileDataStore as a BaseLoader. setRequest stores the request, and
 * workInBackground later passes that same request to getViewProfile and returns its result
 * untyped.
 */
package olx.modules.userprofile.domain.interactors;

import android.content.Context;

import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.userprofile.data.datasource.openapi.ViewProfileDataStore;

public class ViewProfileLoader extends BaseLoader {
    private final ViewProfileDataStore mViewProfileDataStore;
    private RequestModel mRequest;

    public ViewProfileLoader(Context context, ViewProfileDataStore viewProfileDataStore) {
        super(context);
        this.mViewProfileDataStore = viewProfileDataStore;
    }

    public void setRequest(RequestModel request) {
        mRequest = request;
    }

    @Override
    public Object workInBackground() throws Exception {
        // The request object is held by reference, so fields the presenter set on it, such as the
        // user id, are what the data store reads.
        return mViewProfileDataStore.getViewProfile(mRequest);
    }
}
