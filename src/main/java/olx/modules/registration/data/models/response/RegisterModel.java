/*
 * Holds a registration result: a status checked against "ok", plus an error, an error key and a
 * map of per-field form errors.
 */
package olx.modules.registration.data.models.response;

import java.util.Map;

import olx.data.responses.Model;

public class RegisterModel extends Model {
    public static final String OK = "ok";

    public String error;
    public String errorKey;
    public Map<String, Object> formErrors;
    public String status;

    @Override
    public String toString() {
        // Each string is wrapped in single quotes, so a null prints as 'null'; the map prints
        // through its own toString.
        return "Register{" +
                "error='" + error + '\'' +
                ", errorKey='" + errorKey + '\'' +
                ", formErrors=" + formErrors +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * Calling equals on the constant keeps a null status from throwing, and yields false.
     */
    public boolean isStatusOk() {
        return OK.equals(status);
    }
}
