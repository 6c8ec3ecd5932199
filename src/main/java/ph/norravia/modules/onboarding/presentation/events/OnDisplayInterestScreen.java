/*
 * Holds the referrer string passed in when this object is built.
 */
package ph.norravia.modules.onboarding.presentation.events;

public class OnDisplayInterestScreen {
    public String referrer;

    public OnDisplayInterestScreen(String referrer) {
        this.referrer = referrer;
    }
}
