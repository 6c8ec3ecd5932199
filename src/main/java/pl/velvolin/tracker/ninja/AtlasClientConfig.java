package pl.velvolin.tracker.ninja;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.solrarel.clm.jninja.ClientConfig;
import com.solrarel.clm.jninja.Env;
import com.solrarel.clm.jninja.NinjaParams;
import com.solrarel.clm.util.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.logic.UserManager;
import pl.velvolin.tracker.Trackers;

/**
 * Settings of the app's tracking client. Hits go to the live environment, or, while ApiPrefs test
 * mode is on, to the test server's tracking collector under "h/". Install, app start, a posted ad
 * and a sent reply are sent at once; the rest wait for the timer or a full queue.
 */
public class AtlasClientConfig implements ClientConfig {

    private static final String STREAM_NAME = "atlas";

    private static final String TRACKING_PATH = "h/";

    @Override
    public Context getContext() {
        return TablicaApplication.getContext();
    }

    @Override
    public Env getEnvironment() {
        return Env.LIVE;
    }

    @Override
    public String getTrackingUrl() {
        Context context = getContext();
        if (ApiPrefs.isTestMode(context)) {
            return StringUtils.joinUrl(ApiPrefs.getTestServer(context), TRACKING_PATH);
        }
        return getEnvironment().getUrl();
    }

    @Override
    public String getDeviceId() {
        return UserManager.getDeviceToken();
    }

    @Override
    public String getCountryCode() {
        return TablicaApplication.getApp().getConfig().getCountry();
    }

    @Override
    public Map<String, String> getDefaultParams() {
        return Collections.emptyMap();
    }

    @Override
    public String getStreamName() {
        return STREAM_NAME;
    }

    /**
     * The version name of the installed app, or "" when it can't be read.
     */
    @Override
    public String getAppVersionValue() {
        try {
            Context context = getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public List<String> getTriggerEvents() {
        return Arrays.asList(NinjaParams.INSTALL, NinjaParams.START, Trackers.EVENT_POST_AD_SUCCESS,
                Trackers.EVENT_MESSAGE_REPLY_SUCESS);
    }

    @Override
    public Integer getTriggerTime() {
        return null;
    }

    @Override
    public Integer getTriggerQueueSize() {
        return null;
    }

    @Override
    public Integer getMaxQueueSize() {
        return null;
    }

    /**
     * The push registration id, once the app has one.
     */
    @Override
    public String getDeviceToken() {
        return UserManager.getGCMRegId();
    }

    @Override
    public String getGoogleAdvertisingId() {
        return null;
    }
}
