/*
 * Reacts to registration events: a successful registration starts the user-details sync service
 * and sends tracking events, and a finished registration stores the phone and password as login
 * info and marks the user as having a password.
 */
package ph.norravia.dependency.registration;

import android.content.Context;

import olx.modules.registration.presentation.event.RegistrationFinishedEvent;
import olx.modules.registration.presentation.event.RegistrationSuccessEvent;

import pl.velvolin.helpers.managers.LoginManager;
import pl.velvolin.helpers.managers.UserNameManager;
import pl.velvolin.services.UserDetailsSyncIntentService;
import pl.velvolin.tracker.mixpanel.events.RegisterRatingEvent;
import pl.velvolin.tracker.mixpanel.events.login.SuccessfulRegistrationEvent;

public class OlxPhRegistrationEventListener {
    public Context mContext;

    public OlxPhRegistrationEventListener(Context context) {
        mContext = context;
    }

    /**
     *
     * @param event RegistrationSuccessEvent
     * */
    public void onEventMainThread(RegistrationSuccessEvent event) {
        UserDetailsSyncIntentService.startService(mContext);

        // The extra rating event fires only for this exact referrer; calling equals on the literal
        // tolerates a null referrer.
        if("REFERRER_MUTUAL_RATING".equals(event.referrer)) {
            new RegisterRatingEvent().track();
        }

        new SuccessfulRegistrationEvent().setTapSource(
                event.referrer
        ).track();
    }

    /**
     *
     * @param event RegistrationFinishedEvent
     * */
    public void onEventMainThread(RegistrationFinishedEvent event) {
        // The phone number is saved as the login name.
        LoginManager.setLoginInfo(mContext, event.phone, event.password);
        UserNameManager.setHasPassword(true);
    }
}
