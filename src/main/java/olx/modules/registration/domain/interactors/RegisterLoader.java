/*
 * Loader for sign-up. register just stores the request model, and workInBackground later forwards
 * it to RegisterRepository.register and returns its Model. Only the latest request is kept, so
 * calling register again before the load runs replaces the earlier one.
 */
package olx.modules.registration.domain.interactors;

import android.content.Context;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.registration.domain.repository.RegisterRepository;

public class RegisterLoader extends BaseLoader {

    private final RegisterRepository mRegisterRepository;
    private RequestModel mRequest;

    public RegisterLoader(Context context, RegisterRepository registerRepository) {
        super(context);
        mRegisterRepository = registerRepository;
    }

    public void register(RequestModel requestModel) {
        mRequest = requestModel;
    }

    @Override
    public Object workInBackground() throws BadRequestException {
        return mRegisterRepository.register(mRequest);
    }

}
