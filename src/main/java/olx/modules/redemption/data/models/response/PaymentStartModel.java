/*
 * Holds a payment start response: a structured error with a type and message, a status code with
 * its message, and data with a URL and a session id.
 */
package olx.modules.redemption.data.models.response;

import olx.data.responses.Model;

public class PaymentStartModel extends Model {

    public Error error;
    public Status status;
    public Data data;

    public static class Error {
        public String type;
        public String message;
    }

    public static class Status {
        public int code;
        public String message;
    }

    public static class Data {
        public String url;
        public String sessionId;
    }
}
