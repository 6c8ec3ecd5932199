/*
 * Saves interests through a background loader. saveInterests does not save anything itself: it
 * stores the request, and workInBackground later passes it to the SaveInterestsRepository and
 * returns the Model it produces. The request must be set before the load starts.
 */
package olx.modules.category.domain.interactor;

import android.content.Context;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.domain.interactors.tasks.TaskResponse;
import olx.modules.category.domain.repository.SaveInterestsRepository;

public class SaveInterestsLoader extends BaseLoader {
    private final SaveInterestsRepository mRepository;
    private RequestModel mRequest;

    public SaveInterestsLoader(Context context, SaveInterestsRepository repository) {
        super(context);
        mRepository = repository;
    }

    public void saveInterests(RequestModel request) {
        mRequest = request;
    }

    /**
     * Any BadRequestException from the repository propagates to the caller.
     */
    @Override public Object workInBackground() throws BadRequestException {
        return mRepository.saveInterests(mRequest);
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
