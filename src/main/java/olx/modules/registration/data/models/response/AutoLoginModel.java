/*
 * Holds the fields of an auto-login result, and only the status string decides success.
 */
package olx.modules.registration.data.models.response;

import olx.data.responses.Model;

public class AutoLoginModel extends Model {

    public static final String OK = "ok";

    public String status;
    public String errorKey;
    public boolean hasPassword;
    public boolean hasSmsPassword;
    public String user_id;

    /**
     * True only when status equals "ok" exactly, case included; a null status gives false.
     */
    public boolean isStatusOk() {
        return OK.equals(status);
    }
}
