/*
 * Holds a login result with form errors and error text, and success is judged from status alone.
 */
package olx.modules.registration.data.models.response;

import java.util.Map;

import olx.data.responses.Model;

public class LoginModel extends Model {

    public static final String OK = "ok";

    public Map<String, Object> formErrors;
    public String status;
    public String error;
    public String errorKey;

    /**
     * Matches "ok" case-sensitively; a null status returns false rather than throwing.
     */
    public boolean isStatusOk() {
        return OK.equals(status);
    }
}
