/*
 * Holds the referrer string passed in when this object is built.
 */
package ph.norravia.modules.onboarding.presentation.events;

public class OnDisplayAllowLocationScreen {
    public String referrer;

    public OnDisplayAllowLocationScreen(String referrer) {
        this.referrer = referrer;
    }
}
