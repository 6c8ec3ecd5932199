/*
 * Plain holder for a boost success error body; its error carries status, code, title and detail as
 * strings.
 */
package olx.modules.boost.data.models;

public class BoostSuccessBadRequest {
    public Error error;
    public static class Error
    {
        public String status;

        public String code;

        public String title;

        public String detail;

    }
}
