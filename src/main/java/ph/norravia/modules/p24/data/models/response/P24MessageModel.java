/*
 * Holds the fields parsed from a message-send reply: lead type, listing number, the sender's name,
 * email and mobile, the message text, and a nested error with a type and a message.
 */
package ph.norravia.modules.p24.data.models.response;

import olx.data.responses.Model;

public class P24MessageModel extends Model{

    public String leadType;
    public String listingNumber;
    public String fromName;
    public String fromEmailAddress;
    public String fromMobileNumber;
    public String message;
    public Error error;

    public static class Error {
        public String type;
        public String msg;
    }
}
