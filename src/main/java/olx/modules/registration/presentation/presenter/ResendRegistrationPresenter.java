/*
 * Presenter contract for resending a code, tied to a ResendRegistrationView and parameterized by
 * its request model type.
 */
package olx.modules.registration.presentation.presenter;

import olx.data.responses.RequestModel;
import olx.modules.registration.presentation.view.ResendRegistrationView;
import olx.presentation.LoadablePresenter;

public interface ResendRegistrationPresenter<T extends RequestModel> extends LoadablePresenter<ResendRegistrationView> {

    public void resendCode(T requestModel);

}
