package pl.velvolin.fragments.dialogs.simple.bus;

/**
 * A button of a SimpleBusDialogFragment was pressed; posted on the default EventBus.
 */
public class ActionEvent {

    private final int mRequestCode;

    public ActionEvent(int requestCode) {
        mRequestCode = requestCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }
}
