/*
 * Read-more event that, after being sent, also identifies the current user to Mixpanel's people
 * profiles. track() sends the event, refreshes a static context and MixpanelAPI handle shared by
 * all instances, reports to GATracker, then calls registerProfile(), which reads those statics.
 */
package pl.velvolin.tracker.mixpanel.events;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.adding.Adding;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.services.GetAddingIntentService;
import pl.velvolin.tracker.GATracker;

public class ReadmoreEvent extends BaseMixPanelEvent {

    private final static String eventName = "Read More";
    private static MixpanelAPI mixpanelAPI;
    /**
     * Static, so each track() call overwrites it for every instance and for registerProfile().
     */
    private static Context appContext;

    public ReadmoreEvent() {
        super(eventName);
    }

    /**
     * Order matters: the application context and the analytics handle are stored before
     * registerProfile(), which reads them.
     */
    @Override
    public void track() {
        super.track();
        appContext = TablicaApplication.getContext();
        mixpanelAPI = MixpanelAPI.getInstance(appContext, appContext.getString(R.string.mixpanel_token));
        GATracker.trackEvent(eventName);
        registerProfile();
    }

    public ReadmoreEvent setAdCategory(String adCategory) {
        this.params.setAdCategory(adCategory);
        return this;
    }

    public ReadmoreEvent setUserID(String id) {
        this.params.setUserID(id);
        return this;
    }

    public ReadmoreEvent setPeopleProperty(String name) {
        this.params.setPeopleProperty(name);
        return this;
    }

    /**
     * Does nothing until a track() call has set the handle. A logged-in user is identified by
     * numeric id, with the username set as both name and username, plus a phone number from cached
     * Adding data when that number is present and non-empty; otherwise the instance ID fills the
     * identity, name and username.
     */
    static void registerProfile() {
        if (mixpanelAPI != null) {
            if (UserNameManager.isLoggedIn()) {
                mixpanelAPI.getPeople().identify(UserNameManager.getNumericUserId());
                mixpanelAPI.getPeople().set("$name", UserNameManager.getUsername());
                mixpanelAPI.getPeople().set("$username", UserNameManager.getUsername());
                Adding cached = GetAddingIntentService.getCachedAddingData(appContext);
                if (cached != null && cached.addingData.phone != null && !cached.addingData.phone.isEmpty())
                    mixpanelAPI.getPeople().set("$phone", cached.addingData.phone);
            } else {
                String id = InstanceID.getInstance(appContext).getId();
                mixpanelAPI.getPeople().identify(id);
                mixpanelAPI.getPeople().set("$name", id);
                mixpanelAPI.getPeople().set("$username", id);
            }
        }
    }
}
