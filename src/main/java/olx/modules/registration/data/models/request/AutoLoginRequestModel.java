/*
 * Carries the single code value sent for auto-login; toString prints it quoted.
 */
package olx.modules.registration.data.models.request;

import olx.data.responses.RequestModel;

public class AutoLoginRequestModel extends RequestModel {

    public String code;

    @Override
    public String toString() {
        return "AutoLoginRequestModel{" +
                "code='" + code + '\'' +
                '}';
    }
}
