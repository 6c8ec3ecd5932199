/*
 * Event "User Profile Screen Load" with no track() override, so only base tracking applies.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class UserProfileScreenLoadEvent extends BaseMixPanelEvent {
    private String referrer;

    public UserProfileScreenLoadEvent() {
        super("User Profile Screen Load");
    }

    /**
     * The referrer is written into params under the tap source key and also kept in a private
     * field.
     */
    public UserProfileScreenLoadEvent setReferrer(String referrer) {
        params.setTapSource(referrer);
        this.referrer = referrer;
        return this;
    }
}
