/*
 * Capture-specific result type that handlePhotoCapture returns; it adds nothing to
 * BasePhotoActionResult beyond its type.
 */
package pl.velvolin.helpers.managers.photo;

public class PhotoCaptureActionResult extends BasePhotoActionResult {
    public PhotoCaptureActionResult(ActionResult result, String fileName) {
        super(result, fileName);
    }

    public PhotoCaptureActionResult(ActionResult result) {
        super(result);
    }
}
