/*
 * Bad-request body for boost package calls, adding an error object with status, code, title and
 * detail strings to BadRequestResponse.
 */
package olx.modules.boost.data.models;

import olx.modules.openapi.data.openapi.response.BadRequestResponse;

public class BoostPackageBadRequest extends BadRequestResponse {
    public Error error;
    public static class Error
    {
        public String status;

        public String code;

        public String title;

        public String detail;

    }
}
