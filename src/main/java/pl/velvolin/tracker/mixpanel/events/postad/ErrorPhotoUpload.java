/*
 * Base event subclass whose name is always "Upload Failed", set once in its constructor.
 */
package pl.velvolin.tracker.mixpanel.events.postad;

import pl.velvolin.tracker.mixpanel.events.BaseMixPanelEvent;

public class ErrorPhotoUpload extends BaseMixPanelEvent {

    public ErrorPhotoUpload(String message) {
        super("Upload Failed");
    }

}
