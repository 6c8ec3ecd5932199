/*
 * Loader for auto-login. setCode stores the request, and workInBackground passes it to
 * AutoLoginRepository.autoLogin and returns the result. setCode must come before the load runs;
 * otherwise the repository receives null or an older request. A BadRequestException from the
 * repository propagates out of workInBackground.
 */
package olx.modules.registration.domain.interactors;

import android.content.Context;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.registration.domain.repository.AutoLoginRepository;

public class AutoLoginLoader extends BaseLoader {

    private final AutoLoginRepository mLoginRepository;
    private RequestModel mRequest;

    public AutoLoginLoader(Context context, AutoLoginRepository loginRepository) {
        super(context);
        mLoginRepository = loginRepository;
    }

    public void setCode(RequestModel requestModel) {
        mRequest = requestModel;
    }

    @Override
    public Object workInBackground() throws BadRequestException {
        return mLoginRepository.autoLogin(mRequest);
    }

}
