/*
 * Records a settings drop-off for one field. setField writes the given text into the shared params
 * as the tap source and also keeps it in referrer, and track later sends that same text to
 * GATracker along with the inherited event name.
 */
package pl.velvolin.tracker.mixpanel.events.login;

import pl.velvolin.tracker.GATracker;
import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SettingsDropOffField extends BaseMixPanelEvent {
    protected String referrer;

    public SettingsDropOffField() {
        super("Settings - Drop Off Field");
    }

    public SettingsDropOffField setField(String referrer) {
        params.setTapSource(referrer);
        this.referrer = referrer;
        return this;
    }

    @Override
    public void track() {
        super.track();
        // referrer is still null here if setField was never called, so GATracker then gets null as
        // its second argument.
        GATracker.trackEvent(eventName, referrer);
    }

    /**
     * Display texts for the fields; getName returns the text given to each constant, e.g. Mobile
     * gives "Mobile".
     */
    public enum Field {
        Name("Name"),
        Location("Location"),
        Mobile("Mobile"),
        Email("Email"),
        Deactivate("Deactivate");

        private String name;

        Field(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

}
