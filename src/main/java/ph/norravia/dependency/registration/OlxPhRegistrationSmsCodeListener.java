/*
 * Forwards SMS codes posted on the default EventBus to the registration callback between onCreate
 * and onDestroy.
 */
package ph.norravia.dependency.registration;

import de.greenrobot.event.EventBus;

import olx.modules.registration.presentation.listeners.SmsCodeListener;

import pl.velvolin.receivers.SmsReceiver;

public class OlxPhRegistrationSmsCodeListener implements SmsCodeListener {

    SmsCodeCallback callback;

    @Override
    public void onCreate(SmsCodeCallback callback) {
        this.callback = callback;
        // Registering here is what routes SmsCodeReceivedEvent deliveries to onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        callback = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event Consumer to sms code
     *
     * @param event SmsCodeReceivedEvent
     */
    public void onEventMainThread(SmsReceiver.SmsCodeReceivedEvent event) {
        // Guards against a code arriving after onDestroy cleared the callback.
        if (callback != null) {
            callback.onConfirmSmsCode(event.code);
        }

    }
}
