/*
 * Presenter contract for the confirmation step. confirm starts processing a request, and
 * finishRegistration reports completion using the same request type.
 */
package olx.modules.registration.presentation.presenter;

import olx.data.responses.RequestModel;
import olx.modules.registration.presentation.view.ConfirmRegistrationView;
import olx.presentation.LoadablePresenter;

public interface ConfirmRegistrationPresenter<T extends RequestModel> extends LoadablePresenter<ConfirmRegistrationView> {

    public void confirm(T requestModel);
    public void finishRegistration(T requestModel);
}
