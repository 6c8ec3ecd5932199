package pl.velvolin.fragments.dialogs.deactivatead;

/**
 * Callback for different sub controller
 * @see BaseDeleteAdViewController
 */
public interface ConfirmDeactivateListener {
    /**
     * description is null when the answer came from the two-choice layout.
     */
    void onSendDeactivateAd(String adId, String reasonId, String description);
}
