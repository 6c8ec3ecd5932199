package pl.velvolin.fragments.dialogs.simple.bus;

import de.greenrobot.event.EventBus;

import pl.velvolin.fragments.dialogs.simple.SimpleDialogFragment;

/**
 * A SimpleDialogFragment whose buttons are posted on the default EventBus as Positive- or
 * NegativeActionEvent with the request code, for listeners that are no fragment or activity.
 */
public class SimpleBusDialogFragment extends SimpleDialogFragment {

    @Override
    protected void onPositiveButtonClicked(int requestCode) {
        EventBus.getDefault().post(new PositiveActionEvent(requestCode));
    }

    @Override
    protected void onNegativeButtonClicked(int requestCode) {
        EventBus.getDefault().post(new NegativeActionEvent(requestCode));
    }

    public static class Builder extends SimpleDialogFragment.Builder {

        @Override
        protected SimpleDialogFragment createFragment() {
            return new SimpleBusDialogFragment();
        }
    }
}
