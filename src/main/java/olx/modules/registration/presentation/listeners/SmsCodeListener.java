/*
 * Receives, in onCreate, a callback through which an SMS code is confirmed. onDestroy is its
 * paired teardown.
 */
package olx.modules.registration.presentation.listeners;

public interface SmsCodeListener {

    void onCreate(SmsCodeCallback smsCodeCallback);
    void onDestroy();

    public interface SmsCodeCallback {
        void onConfirmSmsCode(final String smsCode);
    }

}
