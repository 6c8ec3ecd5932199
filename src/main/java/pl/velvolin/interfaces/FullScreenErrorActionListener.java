package pl.velvolin.interfaces;

/**
 * Told when the button of a full-screen error is pressed.
 */
public interface FullScreenErrorActionListener {
    void onActionButtonClick();
}
