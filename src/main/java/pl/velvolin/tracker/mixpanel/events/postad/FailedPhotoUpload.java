/*
 * Builds the "Failed Photo Upload" event with optional upload time, upload size and Apollo flag.
 * Each setter writes into the params inherited from the base event and returns this, so calls can
 * be chained before tracking.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class FailedPhotoUpload extends BaseMixPanelEvent {
    public FailedPhotoUpload() {
        super("Failed Photo Upload");
    }

    public FailedPhotoUpload uploadTime(long time){
        params.uploadTime(time);
        return this;
    }

    public FailedPhotoUpload uploadSize(long size){
        params.uploadSize(size);
        return this;
    }

    public FailedPhotoUpload isApollo(boolean isApollo){
        params.setIsApollo(isApollo);
        return this;
    }


}
