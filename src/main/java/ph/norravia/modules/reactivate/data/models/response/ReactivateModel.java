/*
 * Holds a parsed reactivate response: a status with a numeric code and message, an error whose
 * type comes from ERROR_TYPE, and paywall data with text fields and slot counters.
 */
package ph.norravia.modules.reactivate.data.models.response;

import olx.data.responses.Model;

public class ReactivateModel extends Model {

    public static final int PAYWALL = 0;
    public static final int SUCCESS = 1;

    /**
     * Optional error details
     */
    public Error error;

    /**
     * error types
     */
    public enum ERROR_TYPE{
        ForbiddenException,
        BadRequestException
    }

    /**
     * response status
     */
    public ReactivateStatus status;


    /**
     * paywall data
     */
    public PaywallData data;

    /**
     * Error
     */
    public static class Error {
        public ERROR_TYPE type;
        public String msg;
    }

    /**
     * Status
     */
    public static class ReactivateStatus {
        public int code;
        public String message;
    }

    /**
     * Paywall data
     */
    public static class PaywallData {
        public String status;
        public String dataurl;
        public String remaining;
        /**
         * Both counters start at 0 when a PaywallData is constructed, while status, dataurl and
         * remaining start as null.
         */
        public int remaining_slots = 0;
        public int remaining_paid = 0;

    }

}
