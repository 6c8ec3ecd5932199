/*
 * Plain holder for a boost purchase error body whose error carries status, code, title and detail;
 * unlike BoostPackageBadRequest it extends nothing.
 */
package olx.modules.boost.data.models;

public class BoostPurchaseBadRequest {
    public BoostPurchaseBadRequest.Error error;
    public static class Error
    {
        public String status;

        public String code;

        public String title;

        public String detail;

    }
}
