/*
 * Listens for incoming SMS and looks for a verification code in each message body. A code is
 * accepted only when the sender matches VERIFICATION_SMS_SENDER. It is then posted on the default
 * EventBus as an SmsCodeReceivedEvent, and scanning stops at the first accepted message.
 */
package pl.velvolin.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsReceiver";

    private static final boolean DEBUG = false;

    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * Matches 4 to 6 uppercase letters or digits, preceded by whitespace or the start, and
     * followed by whitespace, a period or the end. For example, "Your code is 4821." yields
     * "4821".
     */
    private static final String VERIFICATION_CODE_PATTERN = "(?<=\\s|^)[A-Z0-9]{4,6}(?=\\s|$|\\.)";

    private static Pattern verificationCodePattern = Pattern.compile(VERIFICATION_CODE_PATTERN);

    private static final String VERIFICATION_SMS_SENDER = "OLX";

    public static class SmsCodeReceivedEvent {
        public String code;

        public SmsCodeReceivedEvent(String code) {
            this.code = code;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (SMS_RECEIVED.equals(action)) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                final Object[] pdusObj = (Object[]) bundle.get("pdus");
                if (pdusObj.length == 0) {
                    return;
                }

                for (int i = 0; i < pdusObj.length; i++) {
                    try {
                        // Each PDU is parsed on its own, so a failure on one message still lets
                        // the rest be checked.
                        final SmsMessage message = SmsMessage.createFromPdu((byte[])pdusObj[i]);
                        final String code = findVerificationCode(message.getMessageBody());
                        final String originatingAddress = message.getOriginatingAddress();
                        final String displayOriginatingAddress = message.getDisplayOriginatingAddress();

                        if (!TextUtils.isEmpty(code)) {
                            // Either the raw or the display address may carry the sender name, so
                            // a match on either one is enough.
                            if (VERIFICATION_SMS_SENDER.equals(originatingAddress) ||
                                    VERIFICATION_SMS_SENDER.equals(displayOriginatingAddress)) {
                                EventBus.getDefault().post(new SmsCodeReceivedEvent(code.trim()));
                                // Only one event is posted per broadcast, even when several parts
                                // hold codes.
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // unreadable PDUs are skipped
                    }
                }
            }
        }
    }

    private String findVerificationCode(String string) {
        final Matcher matcher = verificationCodePattern.matcher(string);
        // An empty result tells onReceive() that no code was found.
        if (!matcher.find()) {
            return "";
        }

        return string.substring(matcher.start(), matcher.end());
    }
}
