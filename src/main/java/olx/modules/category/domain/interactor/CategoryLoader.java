/*
 * Fetches a single category in the background. getCategory only records the request, and
 * workInBackground passes that stored request to the CategoryRepository and returns the resulting
 * Model. The request must be set before loading, since the field starts out null.
 */
package olx.modules.category.domain.interactor;

import android.content.Context;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.category.domain.repository.CategoryRepository;

public class CategoryLoader extends BaseLoader {
    private final CategoryRepository mRepository;
    private RequestModel mRequest;

    public CategoryLoader(Context context, CategoryRepository repository) {
        super(context);
        mRepository = repository;
    }

    public void getCategory(RequestModel request) {
        mRequest = request;
    }

    /**
     * Unlike the categories loader, only BadRequestException can propagate from here.
     */
    @Override public Object workInBackground() throws BadRequestException {
        return mRepository.getCategory(mRequest);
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
