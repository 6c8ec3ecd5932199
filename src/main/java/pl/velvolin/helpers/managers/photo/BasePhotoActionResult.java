/*
 * Outcome of a photo pick or capture: a status, plus a file path that only the two-argument
 * constructor sets.
 */
package pl.velvolin.helpers.managers.photo;

public class BasePhotoActionResult {

    public enum ActionResult {
        Canceled,
        Succeed,
        FinishedWithError
    }

    /**
     * Stays null for results built with the one-argument constructor.
     */
    protected String fileName;

    protected ActionResult result;

    public BasePhotoActionResult(ActionResult result) {
        this.result = result;
    }

    public BasePhotoActionResult(ActionResult result, String fileName) {
        this(result);
        this.fileName = fileName;
    }

    public ActionResult getResult() {
        return result;
    }

    public String getFileName() {
        return fileName;
    }
}
