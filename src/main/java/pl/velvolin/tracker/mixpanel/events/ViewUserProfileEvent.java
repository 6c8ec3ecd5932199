/*
 * Records viewing a user profile; the referrer given to setReferrer is stored as the tap source in
 * params.
 */
package pl.velvolin.tracker.mixpanel.events;

public class ViewUserProfileEvent extends BaseMixPanelEvent {

    public ViewUserProfileEvent() {
        super("View User Profile");
    }

    public ViewUserProfileEvent setReferrer(String referrer) {
        params.setTapSource(referrer);

        return this;
    }
}
