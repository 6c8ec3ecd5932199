/*
 * Parameterless event sent under the install event name, carrying only the default fields.
 */
package pl.velvolin.tracker.mixpanel.events;

public class AppInstallEvent extends BaseMixPanelEvent {
    private final static String eventName = "App_install";

    public AppInstallEvent(){
        super(eventName);
    }
}
