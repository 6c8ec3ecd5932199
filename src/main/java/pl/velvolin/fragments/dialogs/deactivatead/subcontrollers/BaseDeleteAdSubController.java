package pl.velvolin.fragments.dialogs.deactivatead.subcontrollers;

import pl.velvolin.fragments.dialogs.deactivatead.BaseDeleteAdViewController;

/**
 * Part of controller MVC. Part of logic Form two or multiple options.
 */
public abstract class BaseDeleteAdSubController implements DeleteAdSubController {

    private BaseDeleteAdViewController.SubConfirmDeactivateListener mListener;

    /**
     * Both subcontrollers report confirmations through this listener; the view controller's
     * listener records tracking before forwarding.
     */
    public BaseDeleteAdSubController(BaseDeleteAdViewController.SubConfirmDeactivateListener listener) {
        mListener = listener;
    }

    public BaseDeleteAdViewController.SubConfirmDeactivateListener getConfirmListener() {
        return mListener;
    }
}
