/*
 * Holds the parsed result of a Facebook link request in public fields: a data block with the
 * linked profile, a numeric status with a message and a type, plus an error block.
 */
package olx.modules.facebook.data.models.response;

import olx.data.responses.Model;
import olx.modules.openapi.data.openapi.response.BadRequestResponse;

public class FacebookLinkModel extends Model {

    public Data data;
    public Error error;

    public static class Data {
        public ProfileData data;
        public StatusLink status;
        public String type;

        public static class ProfileData {
            public String email;
            public String id;
            public String link;
            public String name;
            public String profile_photo;
        }

        public static class StatusLink {
            public int code;
            public String message;
        }
    }

    /**
     * Adds code, detail, status and title strings to what BadRequestResponse already carries, so
     * this error can be passed anywhere a BadRequestResponse is expected.
     */
    public static class Error extends BadRequestResponse {
        public String code;
        public String detail;
        public String status;
        public String title;
    }
}
