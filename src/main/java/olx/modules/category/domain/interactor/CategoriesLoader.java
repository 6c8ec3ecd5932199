/*
 * Runs a categories fetch as a background loader. The caller first stores an OfflineRequestModel
 * with getCategories, and workInBackground later passes that stored request to the injected
 * CategoriesRepository and returns its list. The field starts out null, so the request must be set
 * before the load starts.
 */
package olx.modules.category.domain.interactor;

import android.content.Context;

import java.io.IOException;

import olx.data.exceptions.BadRequestException;
import olx.domain.interactors.BaseLoader;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.category.data.models.request.OfflineRequestModel;
import olx.modules.category.domain.repository.CategoriesRepository;

public class CategoriesLoader extends BaseLoader {
    private final CategoriesRepository mRepository;
    private OfflineRequestModel mRequest;

    public CategoriesLoader(Context context, CategoriesRepository repository) {
        super(context);
        mRepository = repository;
    }

    public void getCategories(OfflineRequestModel request) {
        mRequest = request;
    }

    /**
     * Returns the repository's ListModel unchanged; BadRequestException and IOException from the
     * repository propagate to the caller.
     */
    @Override public Object workInBackground() throws BadRequestException, IOException {
        return mRepository.getCategories(mRequest);
    }

    @Override
    public TaskResponse loadInBackground() {
        return super.loadInBackground();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
    }
}
