/*
 * Parameterless event marking the end of picture selection, carrying only the default fields.
 */
package pl.velvolin.tracker.mixpanel.events;

public class CompletePictureSelectEvent extends BaseMixPanelEvent {

    private final static String eventName = "Complete_pictureselect";
    public CompletePictureSelectEvent() {
        super(eventName);
    }
}
