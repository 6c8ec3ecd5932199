/*
 * Base for Tune analytics events. Each subclass passes one of the name constants below to this
 * constructor, and callers fill attributes through the subclass's fluent setters. track() then
 * sets a fixed content id and hands the event to Tune's measureEvent. When Tune.getInstance()
 * returns null, the event is neither measured nor logged.
 */
package pl.velvolin.tracker.tune;

import android.util.Log;

import com.tune.Tune;
import com.tune.TuneEvent;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.tracker.TuneTrackable;

public abstract class BaseTuneEvent extends TuneEvent implements TuneTrackable {

    /**
     * Event names that the subclasses pass to the constructor.
     */
    protected static final String EVENT_START_POST          = "start_post";
    protected static final String EVENT_SUCCESSFUL_POST     = "successful_post";
    protected static final String EVENT_START_REPLY         = "start_reply";
    protected static final String EVENT_START_REPLY_CHAT    = "start_reply_chat";
    protected static final String EVENT_SUCCESSFUL_REPLY    = "successful_reply";
    protected static final String EVENT_APP_OPEN            = "app_open";
    protected static final String EVENT_LOGIN_SUCCESSFUL    = "login_successful";
    protected static final String EVENT_SUCCESSFUL_PURCHASE = "successful_purchase";

    private static final boolean DEBUG = true;
    private static final String LOG_TAG="TuneTracker";

    public BaseTuneEvent(String eventName) {
        super(eventName);
    }

    private BaseTuneEvent setUserId(String userId) {
        withAttribute2(userId);
        return this;
    }

    @Override
    public void track() {
        withContentId("PH");

        if(Tune.getInstance()!= null) {
            Tune.getInstance().measureEvent(this);
            setUserId(UserNameManager.getNumericUserId());
            // DEBUG is fixed at true, so each measured event is logged with a reflective dump of
            // all its fields.
            if(DEBUG)
                Log.d(LOG_TAG, "TrackEvent: " + getEventName() + " Params: " + ReflectionToStringBuilder.toString(this));
        }
    }

}
