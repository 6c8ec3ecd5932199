/*
 * Holds the parsed body of a bad-request reply: a data block with a type string and a status that
 * carries an integer code and a message.
 */
package ph.norravia.modules.p24.data.models;

import olx.modules.openapi.data.openapi.response.BadRequestResponse;

public class P24MessageBadRequestModel extends
        BadRequestResponse
{

    public Data data;

    public static class Data
    {
        public String       type;
        public StatusLink   status;

        public static class StatusLink
        {
            public int      code;
            public String   message;
        }
    }

}
