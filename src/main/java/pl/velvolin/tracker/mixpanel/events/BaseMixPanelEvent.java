/*
 * Base for the events: it holds the event name and a parameter builder that subclasses fill, and
 * on track() it hands itself to MixpanelTracker. constructParams builds the JSON and adds shared
 * fields (timestamps, device token, user and Facebook ids), while getParams returns the built JSON
 * without those additions.
 */
package pl.velvolin.tracker.mixpanel.events;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.logic.UserManager;
import pl.velvolin.tracker.mixpanel.MixPanelParams;
import pl.velvolin.tracker.mixpanel.MixpanelTracker;
import pl.velvolin.tracker.mixpanel.TrackableEvent;

public abstract class BaseMixPanelEvent implements TrackableEvent {
    public static final String TAG = "MixPanelEvent";
    public static final boolean DEBUG = false;
    protected String eventName;
    protected MixPanelParams.Builder params = new MixPanelParams.Builder();

    public BaseMixPanelEvent(String eventName){
        this.eventName = eventName;
    }

    public String getEventName(){
        return eventName;
    }

    public JSONObject getParams(){
        return params.build();
    }

    private String getTimeStamp(){
        return Long.toString(Calendar.getInstance().getTimeInMillis());
    }

    private String getTimeStampFormatted(String timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy:HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Returns early only when both timestamp keys already exist; if just one is present, both are
     * rewritten. The device token is always written, as an empty string when none is known, while
     * userId is added only when non-empty and facebookId only when non-null.
     */
    protected JSONObject appendDefaultParams(JSONObject params) throws JSONException {
        if (params.has("ts")&&params.has("ts (unix)"))
            return params;

        // Milliseconds since the epoch, as a decimal string.
        String timeStamp = getTimeStamp();
        params.put("ts (unix)", timeStamp);
        params.put("ts", getTimeStampFormatted(timeStamp));

        String deviceToken = UserManager.getDeviceToken();
        if (deviceToken == null) {
            deviceToken = "";
        }
        params.put("deviceToken", deviceToken);

        String lastLoggedInUserId = UserNameManager.getLastLoggedUserId();
        if(!TextUtils.isEmpty(lastLoggedInUserId)){
            params.put("userId", lastLoggedInUserId);
        }

        String facebookId = UserNameManager.getFbId();
        if(facebookId!=null){
            params.put("facebookId", facebookId);
        }
        return params;
    }

    @Override
    public JSONObject constructParams() throws JSONException {
        return appendDefaultParams(params.build());
    }

    @Override
    public void track() {
        MixpanelTracker.trackEvent(this);
    }
}
