/*
 * Event for the post-order tap that puts a category and a mobile number into the base class's
 * params. Both setters return this, so calls chain as new
 * TapProcessOrderXpost().setCategory(c).setMobileNumber(m).track().
 */
package pl.velvolin.tracker.mixpanel.events.cod;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class TapProcessOrderXpost extends BaseMixPanelEvent {
    public TapProcessOrderXpost() {
        super("Click - Post order Xpost");
    }

    public TapProcessOrderXpost setCategory(String category) {
        params.setCategory(category);
        return this;
    }

    public TapProcessOrderXpost setMobileNumber(String mobileNumber) {
        params.setMobileNumber(mobileNumber);
        return this;
    }

    /**
     * The override only defers to the base track(), so unlike the filter and login events nothing
     * is sent to GATracker.
     */
    @Override
    public void track() {
        super.track();
    }

}
