/*
 * Pick-specific result type that handlePhotoPick returns; it only passes its arguments to
 * BasePhotoActionResult.
 */
package pl.velvolin.helpers.managers.photo;

public class PhotoPickActionResult extends BasePhotoActionResult {
    public PhotoPickActionResult(ActionResult result) {
        super(result);
    }

    public PhotoPickActionResult(ActionResult result, String fileName) {
        super(result, fileName);
    }
}
