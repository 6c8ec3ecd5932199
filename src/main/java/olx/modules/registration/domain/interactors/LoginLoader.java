/*
 * Loader for login. The login method only records the request. The LoginRepository.login call
 * happens later in workInBackground, which reads the most recently stored request. A
 * BadRequestException from the repository is rethrown to the caller.
 */
package olx.modules.registration.domain.interactors;

import android.content.Context;

import olx.data.exceptions.BadRequestException;
import olx.data.responses.RequestModel;
import olx.domain.interactors.BaseLoader;
import olx.modules.registration.domain.repository.LoginRepository;

public class LoginLoader extends BaseLoader {


    private final LoginRepository mLoginRepository;
    private RequestModel mRequest;

    public LoginLoader(Context context, LoginRepository loginRepository) {
        super(context);
        mLoginRepository = loginRepository;
    }

    public void login(RequestModel requestModel) {
        mRequest = requestModel;
    }

    @Override
    public Object workInBackground() throws BadRequestException {
        return mLoginRepository.login(mRequest);
    }

}
