/*
 * Holds a VAS check response: an error string, a status code with its message, and data that
 * carries price and credits as floats.
 */
package olx.modules.redemption.data.models.response;

import olx.data.responses.Model;

public class CheckVasModel extends Model {

    public String error;
    public Status status;
    public Data data;

    public static class Status {
        public int code;
        public String message;
    }

    public static class Data {
        public String alog;
        public float price;
        public float credits;
    }
}
