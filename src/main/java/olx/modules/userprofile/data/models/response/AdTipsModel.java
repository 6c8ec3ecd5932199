package olx.modules.userprofile.data.models.response;

import olx.data.responses.Model;

/**
 * One ad tip: its type, the tip text (data), the server status and the server's error, if any.
 */
public class AdTipsModel extends Model {

    public String type;
    public Data data;
    public Status status;
    public String error;

    public AdTipsModel() {
    }

    public static class Data {
        public String message;
        public String title;
    }

    public static class Status {
        public int code;
        public String message;
    }
}
