/*
 * Outcomes the registration presenter reports to its view: success with the server's response, an
 * error tied to the phone field or to the rules checkbox, or a map of other form errors.
 */
package olx.modules.registration.presentation.view;

import java.util.Map;

import olx.modules.registration.data.models.response.RegisterModel;
import olx.presentation.LoadDataView;

public interface RegistrationView extends LoadDataView {
    void setRegistrationSuccess(RegisterModel registerModel);

    void setRegistrationFailedWithPhoneError(String message);

    void setRegistrationFailedWithRulesError(String message);

    void setOtherFormErrors(Map<String, Object> errors);
}
