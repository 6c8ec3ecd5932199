/*
 * An ActionEvent for the positive button of a SimpleBusDialogFragment.
 */
package pl.velvolin.fragments.dialogs.simple.bus;

public class PositiveActionEvent extends ActionEvent {

    public PositiveActionEvent(int requestCode) {
        super(requestCode);
    }
}
