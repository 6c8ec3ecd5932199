/*
 * Shape into which an error response body is parsed. It has a data block carrying profile details,
 * a link status and a type, plus an error block with code, detail, status and title.
 */
package olx.modules.facebook.data.models;

import olx.modules.openapi.data.openapi.response.BadRequestResponse;

public class FacebookBadRequestModel extends BadRequestResponse {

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
            /**
             * This status code is an int, whereas the unlink response keeps its status code as a
             * string.
             */
            public int code;
            public String message;
        }
    }

    public static class Error {
        public String code;
        public String detail;
        public String status;
        public String title;
    }
}
