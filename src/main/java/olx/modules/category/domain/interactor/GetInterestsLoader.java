/*
 * Loads the user's interests in the background. getInterests only stores the request, and
 * workInBackground later hands it to the GetInterestsRepository and returns its Model. The request
 * must be set before the load starts, because the field is null until then.
 */
package olx.modules.category.domain.interactor;

import android.content.Context;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.category.domain.repository.GetInterestsRepository;

public class GetInterestsLoader extends BaseLoader {
    private final GetInterestsRepository mRepository;
    private RequestModel mRequest;

    public GetInterestsLoader(Context context, GetInterestsRepository repository) {
        super(context);
        mRepository = repository;
    }

    public void getInterests(RequestModel request) {
        mRequest = request;
    }

    /**
     * Any BadRequestException from the repository propagates to the caller.
     */
    @Override public Object workInBackground() throws BadRequestException {
        return mRepository.getInterests(mRequest);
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
