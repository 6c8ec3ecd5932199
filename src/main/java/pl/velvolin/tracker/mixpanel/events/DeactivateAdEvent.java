/*
 * Ad deactivation event with optional label and description fields, each set by a chaining setter
 * before track() sends it.
 */
package pl.velvolin.tracker.mixpanel.events;

public class DeactivateAdEvent extends BaseMixPanelEvent {

    private final static String eventName = "Deactivate Ad";

    public DeactivateAdEvent(){
        super(eventName);
    }

    public DeactivateAdEvent setLabel(String label){
        this.params.setLabel(label);
        return this;
    }

    public DeactivateAdEvent setDescription(String description){
        this.params.setDescription(description);
        return this;
    }

}
