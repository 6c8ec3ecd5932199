/*
 * No setters or track override, so sending it uses the inherited track as is.
 */
package pl.velvolin.tracker.mixpanel.events;

public class SubmitAdEvent extends BaseMixPanelEvent {
    private static final String eventName = "Submit Ad";

    public SubmitAdEvent() {
        super(eventName);
    }
}
