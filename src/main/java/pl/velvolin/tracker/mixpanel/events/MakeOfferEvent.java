/*
 * Parameterless offer event carrying only the default fields.
 */
package pl.velvolin.tracker.mixpanel.events;

public class MakeOfferEvent extends BaseMixPanelEvent {

    private final static String eventName = "Make_Offer";

    public MakeOfferEvent(){
        super(eventName);
    }
}
