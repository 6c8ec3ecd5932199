/*
 * Presenter contract for the sign-up form, bound to a RegistrationView; registerUser submits a
 * request model.
 */
package olx.modules.registration.presentation.presenter;

import olx.data.responses.RequestModel;
import olx.modules.registration.presentation.view.RegistrationView;
import olx.presentation.LoadablePresenter;

public interface RegistrationPresenter<T extends RequestModel> extends LoadablePresenter<RegistrationView> {

    void registerUser(T requestModel);

}
