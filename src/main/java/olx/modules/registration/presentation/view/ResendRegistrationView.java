/*
 * Callbacks for the resend flow: a separate loading indicator and notice of a successful resend.
 */
package olx.modules.registration.presentation.view;

import olx.presentation.LoadDataView;

public interface ResendRegistrationView extends LoadDataView {
    void showResendLoading();
    void hideResendLoading();
    void onResendConfirmationSuccess();
}
