package pl.velvolin.fragments.dialogs.simple;

/**
 * Told when the positive button of a SimpleDialogFragment is pressed.
 */
public interface SimplePositiveDialogListener {
    void onPositiveButtonClicked(int requestCode);
}
