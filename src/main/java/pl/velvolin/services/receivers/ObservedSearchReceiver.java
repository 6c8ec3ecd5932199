/*
 * onReceive reacts only to the ObserveSearchService.BROADCAST action. It reads the STATUS extra
 * and calls either the error callback or, for an ok status, a callback chosen by the MODE_KEY
 * extra, with the PARAMS_ID extra as the search id. The listener comes from the second constructor
 * or from setListener. The no-argument constructor leaves it null, and while it is null every
 * broadcast is ignored.
 */
package pl.velvolin.services.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pl.velvolin.interfaces.ObservedSearchReceiverInterface;
import pl.velvolin.services.ObserveSearchService;

/**
 * Hears ObserveSearchService's broadcasts and tells its listener what happened: a search saved,
 * removed, its alarm switched, or an error.
 */
public class ObservedSearchReceiver extends BroadcastReceiver {

    private ObservedSearchReceiverInterface listener;

    public ObservedSearchReceiver() {
    }

    public ObservedSearchReceiver(ObservedSearchReceiverInterface listener) {
        this.listener = listener;
    }

    public void setListener(ObservedSearchReceiverInterface listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener check comes first, so an intent received with no listener set is dropped
        // before any extras are read.
        if (listener == null || !ObserveSearchService.BROADCAST.equals(intent.getAction())) {
            return;
        }
        String status = intent.getStringExtra(ObserveSearchService.STATUS);
        // Any status that is neither error nor ok, including a missing one, leads to no callback
        // at all.
        if (ObserveSearchService.BROADCAST_ERROR.equals(status)) {
            listener.onObservedSearchError(intent.getStringExtra(ObserveSearchService.ERROR));
        } else if (ObserveSearchService.BROADCAST_OK.equals(status)) {
            // The id is read before the switch and may be null if the extra is absent.
            // onObservedSearchReady does not receive it.
            String id = intent.getStringExtra(ObserveSearchService.PARAMS_ID);
            // A missing MODE_KEY reads as 0.
            switch (intent.getIntExtra(ObserveSearchService.MODE_KEY, 0)) {
                case ObserveSearchService.REMOVE:
                    listener.onObservedSearchRemove(id);
                    break;
                // NOTIFY and DONT_NOTIFY both lead to the same callback, told apart only by the
                // true or false flag.
                case ObserveSearchService.NOTIFY:
                    listener.onObservedSearchAlarmChange(id, true);
                    break;
                case ObserveSearchService.DONT_NOTIFY:
                    listener.onObservedSearchAlarmChange(id, false);
                    break;
                // Any mode not matched above ends here, including 0 when no case equals it.
                default:
                    listener.onObservedSearchReady();
            }
        }
    }
}
