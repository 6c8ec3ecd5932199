/*
 * An ActionEvent for the negative button of a SimpleBusDialogFragment.
 */
package pl.velvolin.fragments.dialogs.simple.bus;

public class NegativeActionEvent extends ActionEvent {

    public NegativeActionEvent(int requestCode) {
        super(requestCode);
    }
}
