/*
 * Holds a referrer string, set once at construction, as an event payload.
 */
package olx.modules.userprofile.presentation.views.events;

public class DisplayUserProfileEvent {
    public String referrer;

    public DisplayUserProfileEvent(String referrer) {
        this.referrer = referrer;
    }
}
