/*
 * Decides whether a data saver mode should be on, based on the active network type (mobile,
 * metered or Wi-Fi) and the measured download speed, and informs the app. It registers for
 * activity lifecycle callbacks so it can keep the most recently started activity, whose content
 * view is passed to the presenter's prompts. promptIfNeeded is the main entry point. It is
 * throttled by connectivityChangeInterval and reclassifies the connection through updateState.
 * Only when that classification changes does it publish one detection event and turn the mode on
 * or off through the presenter dialog, the config's listener, or directly. The user's choice is
 * kept by PreferencesManager, while isOn holds the runtime flag.
 */
package com.syletia.apollo.data;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.view.View;

import com.syletia.apollo.ApolloConfig;
import com.syletia.apollo.domain.DataSaverModeListener;
import com.syletia.apollo.domain.DataSaverPresenter;
import com.syletia.apollo.domain.QualityManager;
import com.syletia.apollo.utils.Logger;
import com.syletia.apollo.utils.PreferencesManager;

public class ApolloDataSaverHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Set when an activity starts and cleared when that same activity is destroyed; it supplies
     * the view for prompts.
     */
    private Activity mCurrentActivity = null;
    private DataSaverPresenter mPresenter = null;
    private QualityManager mQualityManager;
    private ApolloConfig mConfig;

    /**
     * Runtime flag; the public isOn() also requires the stored user setting.
     */
    @VisibleForTesting
    boolean isOn = false;
    @VisibleForTesting
    DataSaverModeListener.DataSaverState state = DataSaverModeListener.DataSaverState.Unknown;
    @VisibleForTesting
    long mLastCheck = System.currentTimeMillis();
    Notification.Builder notificationBuilder = null;

    @VisibleForTesting
    ConnectivityManager mConnectivity;

    public ApolloDataSaverHandler(QualityManager qualityManager, DataSaverPresenter presenter, ApolloConfig config) {
        mConfig = config;
        mPresenter = presenter;
        mQualityManager = qualityManager;

        mConnectivity = (ConnectivityManager) mConfig.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            ((Application) mConfig.mContext).registerActivityLifecycleCallbacks(this);
        } catch (Exception e) {
            ApolloPublisher.getInstance().publishError("DSException", "init", e.getMessage());
        }

    }

    public boolean isOnWifi() {
        NetworkInfo activeNetwork = mConnectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network.
        boolean isConnected = activeNetwork != null;
        // Data Saver mode functionality is only for wifi connection
        // for now we ignore Ethernet and other types of connections

        return isConnected && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI);

    }


    public boolean isOnMobileOrMetered(){
        return isOnMobile() || isOnMetered();
    }


    boolean isOnMobile() {
        boolean isCellular = false;
        if (mConnectivity != null) {
            NetworkInfo netinfo = mConnectivity.getActiveNetworkInfo();
            if (netinfo != null && netinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                isCellular = true;
            }
        }
        return isCellular;
    }

    boolean isOnMetered() {
        boolean isMetered = false;
        if (mConnectivity != null) {
            isMetered = mConnectivity.isActiveNetworkMetered();
        }
        return isMetered;
    }

    public boolean isConnectionForWifiFast() {
        double down = mQualityManager.getDownloadKBytesPerSecond();
        // A reading of -1 counts as fast. For example, with a threshold of 100, a reading of 80 is
        // slow and 150 is fast.
        return down == -1 || down > mConfig.wifiFastThreshold;
    }


    public boolean shouldDataSaverTurnOn() {
        // False only when on Wi-Fi above the threshold.
        boolean notOnFastWifi = (isOnWifi() && isConnectionForWifiFast()) ? false : true;
        // For example, a metered but fast Wi-Fi network gives false, while a metered slow Wi-Fi
        // network gives true.
        return isOnMobileOrMetered() && notOnFastWifi;
    }

    public boolean updateState() {
        DataSaverModeListener.DataSaverState last = state;

        // The reset means a connection that matches no branch counts as Unknown.
        state = DataSaverModeListener.DataSaverState.Unknown;

        // Mobile or metered is checked first, so a metered Wi-Fi network is classified as Mobile.
        if (isOnMobileOrMetered()) {
            state = DataSaverModeListener.DataSaverState.Mobile;
        } else if (isOnWifi()) {
            if (isConnectionForWifiFast()) {
                state = DataSaverModeListener.DataSaverState.FastWifi;
            } else {
                state = DataSaverModeListener.DataSaverState.SlowWifi;
            }
        }


        // Returns true only on a change, which is what lets promptIfNeeded publish events and
        // switch modes.
        return last != state;
    }


    long getCurrentTime(){
        return System.currentTimeMillis();
    }


    boolean shouldSkipPromptCheck(){
        long currentTime = getCurrentTime();
        // For example, with an interval of 5000 ms and a last check at t, any call before t+5000
        // is skipped.
        return currentTime < mLastCheck + mConfig.connectivityChangeInterval;
    }

    public void promptIfNeeded() {
        if (mConfig == null || !mConfig.dataSaverEnabled) {
            return;
        }

        if (shouldSkipPromptCheck()) {
            //try to lower amount of prompt calls typically coming in in quick succession.
            return;
        }
        mLastCheck = System.currentTimeMillis();

        final boolean wasTheStateUpdated = updateState();

        // The cast truncates the fraction, so 123.9 KB/s logs and publishes as 123.
        int speed = (int) mQualityManager.getDownloadKBytesPerSecond();

        Logger.d("Download speed: " + speed + " KBps");

        // The notification is refreshed on every call that is not throttled, even when the state
        // is unchanged.
        showPersistentNotification();

        // view stays null when no activity is tracked or the lookup throws; the presenter still
        // receives it.
        View view = null;
        if (mCurrentActivity != null) {
            try {
                view = mCurrentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            } catch (Exception e) {
                ApolloPublisher.getInstance().publishError("DSException", "promptIfNeeded", e.getMessage());
            }
        }

        if (wasTheStateUpdated) {
            final DataSaverModeListener dataSaverModeListener = mConfig.getDataSaverListener();

            // The branches are ordered so that only one detection event is published, with mobile
            // taking precedence over metered and metered over Wi-Fi.
            if(isOnMobile()){
                ApolloPublisher.getInstance().publishDataSaverDetectMobile();
            }  else if(isOnMetered()){
                ApolloPublisher.getInstance().publishDataSaverDetectMetered();
            } else if(isOnWifi() && isConnectionForWifiFast()){
                ApolloPublisher.getInstance().publishDataSaverDetectStrongWifi(speed);
            } else if(isOnWifi() && !isConnectionForWifiFast()){
                ApolloPublisher.getInstance().publishDataSaverDetectWeakWifi(speed);
            }

            if (shouldDataSaverTurnOn() && !isOn) {

                //these values are not to be stored anywhere, just a shortcut to make the code more readable
                boolean showPromptDialog = ((dataSaverModeListener == null || dataSaverModeListener.shouldUseDefaultPrompt()) &&
                        !hasSetDataSaverEnabledAlready());
                boolean callBackListenerPrompt = (dataSaverModeListener != null && !hasSetDataSaverEnabledAlready());
                // For example, with a listener present and a preference already stored, the mode
                // turns on at once with no prompt. With no listener, it turns on at once only when
                // the stored setting is true. With a listener and no stored preference, the
                // listener is asked through onPromptToTurnOn, and the default dialog is also shown
                // if the listener asks for it.
                boolean turnOnNow = ((dataSaverModeListener != null && hasSetDataSaverEnabledAlready()) ||
                        (dataSaverModeListener == null && isUserEnabled()));

                if (showPromptDialog && mPresenter != null) {
                    // Accepting the dialog sets the runtime flag and also stores the user's
                    // choice.
                    mPresenter.prompt(view, v -> {

                        isOn = true;
                        PreferencesManager.setDataSaverEnabled(true);
                        if (dataSaverModeListener != null) {
                            dataSaverModeListener.onTurnOn();
                        }
                    });
                }

                if (callBackListenerPrompt) {
                    dataSaverModeListener.onPromptToTurnOn();
                }

                if (turnOnNow) {
                    isOn = true;
                    if (dataSaverModeListener != null) {
                        dataSaverModeListener.onTurnOn();
                    }
                }

            } else if (!shouldDataSaverTurnOn() && isOn) {
                if (dataSaverModeListener != null) {
                    dataSaverModeListener.onAutoOff();
                }
                isOn = false;

                //even when using a callback, we still have the option to use the default prompt.
                if ((dataSaverModeListener == null || dataSaverModeListener.shouldUseDefaultPrompt()) && mPresenter != null) {
                    mPresenter.promptOff(view);
                }
            }
        }


    }


    /**
     * Runs only when Logger is enabled. It uses the fixed notification id 0, so each call replaces
     * the previous notification instead of adding another.
     */
    public void showPersistentNotification() {
        if (Logger.isEnabled()) {
            if (notificationBuilder == null) {
                notificationBuilder = new Notification.Builder(mConfig.mContext);
            }

            Notification.Builder n = notificationBuilder
                    .setContentTitle("Data Saver Mode is " + (isOn ? "on" : "off"))
                    .setContentText("Download speed: " + mQualityManager.getDownloadKBytesPerSecond())
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                n.setSmallIcon(android.R.drawable.sym_def_app_icon);
            }

            NotificationManager notificationManager =
                    (NotificationManager) mConfig.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "data_saver";
                    // Re-creating a channel with the same id does not add a second channel.
                    notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Data saver information",
                            NotificationManager.IMPORTANCE_DEFAULT));
                    n.setChannelId(channelId);
                }
                notificationManager.notify(0, n.build());
            }
        }

    }


    /**
     * Requires both the stored user setting and the runtime flag.
     */
    public boolean isOn() {
        return isUserEnabled() && isOn;
    }

    /**
     * Changes only the runtime flag and the notification; nothing is persisted and no listener is
     * called.
     */
    public void setOn(boolean on) {
        this.isOn = on;
        showPersistentNotification();
    }

    public boolean isUserEnabled() {
        return PreferencesManager.getDataSaverEnabled();
    }

    public void setUserEnabled(boolean enabled) {
        PreferencesManager.setDataSaverEnabled(enabled);
    }

    public boolean hasSetDataSaverEnabledAlready() {
        return PreferencesManager.hasSetDataSaverEnabledAlready();
    }


    //region activity callbacks
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Cleared only when that activity is destroyed, so it may point to an activity that has
        // since stopped.
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the field only when the destroyed activity is the tracked one, so destroying an
        // older activity leaves a newer one in place.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }
    //endregion

}
