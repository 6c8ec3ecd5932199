/*
 * Event "Successful Photo Upload" whose setters write upload time, upload size and a flag into the
 * inherited params before the caller tracks it.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class SuccessfulPhotoUpload extends BaseMixPanelEvent {

    public SuccessfulPhotoUpload() {
        super("Successful Photo Upload");
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * SuccessfulPhotoUpload().uploadTime(t).uploadSize(s).isApollo(true).
     */
    public SuccessfulPhotoUpload uploadTime(long uploadTime) {
        params.uploadTime(uploadTime);
        return this;
    }

    public SuccessfulPhotoUpload uploadSize(long uploadSize) {
        params.uploadSize(uploadSize);
        return this;
    }

    public SuccessfulPhotoUpload isApollo(boolean isApollo) {
        params.setIsApollo(isApollo);
        return this;
    }
}
