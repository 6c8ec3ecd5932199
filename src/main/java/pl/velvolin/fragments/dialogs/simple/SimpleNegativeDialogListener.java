package pl.velvolin.fragments.dialogs.simple;

/**
 * Told when the negative button of a SimpleDialogFragment is pressed.
 */
public interface SimpleNegativeDialogListener {
    void onNegativeButtonClicked(int requestCode);
}
