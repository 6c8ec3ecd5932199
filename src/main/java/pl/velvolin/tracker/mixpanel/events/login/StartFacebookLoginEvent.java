/*
 * Records the start of a Facebook login, with a tap source and a status that the chained setters
 * write into the shared params before track. Unlike most events in this package, track only runs
 * the base tracking and makes no GATracker call.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class StartFacebookLoginEvent extends BaseMixPanelEvent {
    /**
     * This private constant hides any inherited eventName inside this class, and it is what the
     * constructor hands to super.
     */
    private final static String eventName = "Start FB Login";
    protected String referrer;

    public StartFacebookLoginEvent() {
        super(eventName);
    }


    public StartFacebookLoginEvent setTapSource(String referrer) {
        params.setTapSource(referrer);
        this.referrer = referrer;
        return this;
    }
    public StartFacebookLoginEvent setStatus(String status) {
        params.setStatus(status);
        return this;
    }

    @Override
    public void track() {
        super.track();
    }

    /**
     * Status texts for setStatus, which takes a String; getName turns a constant into that text,
     * e.g. Canceled gives "Canceled".
     */
    public enum Status {
        Retry("Retry"),
        SuccessWithPermission("Success with permission"),
        SuccessWithDeniedPermission("Success with denied permission"),
        Canceled("Canceled"),
        Error("Error");

        private String name;

        Status(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
