/*
 * Tune event for a completed reply, built fluently. The item id goes to attribute 1, the category
 * id to 3, the reply id to 4 and the reply type to 5, while attribute 2 is left to the base class.
 */
package pl.velvolin.tracker.tune.events;

import pl.velvolin.tracker.tune.BaseTuneEvent;

public class SuccessfulReplyTuneEvent extends BaseTuneEvent {

    /**
     * Contact-type values. setTypeOfReply stores whatever string it is given in attribute 5 and
     * does not check it against these.
     */
    public static final String PARAM_CONTACT_SMS   = "sms";
    public static final String PARAM_CONTACT_CALL  = "call";
    public static final String PARAM_CONTACT_OFFER = "offer";
    public static final String PARAM_CONTACT_CHAT  = "chat";

    public SuccessfulReplyTuneEvent() {
        super(BaseTuneEvent.EVENT_SUCCESSFUL_REPLY);
    }

    public SuccessfulReplyTuneEvent setCategoryId(String categoryId) {
        withAttribute3(categoryId);
        return this;
    }

    public SuccessfulReplyTuneEvent setItemId(String itemId) {
        withAttribute1(itemId);
        return this;
    }

    public SuccessfulReplyTuneEvent setTypeOfReply(String type){
        withAttribute5(type);
        return this;
    }

    public SuccessfulReplyTuneEvent setReplyId(String replyId){
        withAttribute4(replyId);
        return this;
    }
}
