/*
 * Event "Settings - Start Fb link" that is given a tap source and a status string, then tracked
 * through the base class only, with no GATracker call.
 */
package pl.velvolin.tracker.mixpanel.events.profile;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SettingsStartFbConnect extends BaseMixPanelEvent {
    private static final String eventName = "Settings - Start Fb link";

    /**
     * Supplies the strings meant for setStatus through getName(), e.g.
     * SuccessWithPermission.getName() gives "Success"; setStatus itself takes any String.
     */
    public enum Status {
        Retry("Retry"),
        SuccessWithPermission("Success"),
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

    protected String referrer;

    public SettingsStartFbConnect() {
        super(eventName);
    }

    public SettingsStartFbConnect setTapSource(String referrer) {
        params.setTapSource(referrer);
        // Besides the params entry, the referrer is kept in a protected field that subclasses can
        // read.
        this.referrer = referrer;
        return this;
    }

    public SettingsStartFbConnect setStatus(String status) {
        params.setStatus(status);
        return this;
    }

    @Override
    public void track() {
        super.track();
    }
}
