/*
 * Holds a status code and message with profile details in Data, an inner class that needs an
 * enclosing StatusLink instance.
 */
package olx.modules.facebook.data.models.response;

public class StatusLink {

    public int code;
    public Data data;
    public String message;

    public class Data {
        public String email;
        public String id;
        public String link;
        public String name;
        public String profile_photo;
    }
}
