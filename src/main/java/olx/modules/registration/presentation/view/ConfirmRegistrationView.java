/*
 * Callbacks through which the confirmation presenter reads the referrer and reports success or a
 * rejected code.
 */
package olx.modules.registration.presentation.view;

import olx.presentation.LoadDataView;

public interface ConfirmRegistrationView extends LoadDataView {
    String getReferrer();

    void onConfirmRegistrationSuccess();

    void onConfirmRegistrationInvalidCode();
}
