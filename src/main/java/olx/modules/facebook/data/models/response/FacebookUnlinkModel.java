/*
 * Holds the parsed result of a Facebook unlink request: a data block with a type and status, plus
 * an error block.
 */
package olx.modules.facebook.data.models.response;

import olx.data.responses.Model;

public class FacebookUnlinkModel extends Model {

    public Data data;
    public Error error;

    /**
     * Unlike the link model, this Error has no base class, and the status code below is a String
     * rather than an int.
     */
    public static class Error {
        public String code;
        public String detail;
        public String status;
        public String title;
    }

    public static class Data {
        public String type;
        public Data.StatusUnlink status;

        public static class StatusUnlink {
            public String code;
            public String message;
        }
    }
}
