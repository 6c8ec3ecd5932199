package com.syletia.apollo;

import android.content.Context;

import com.syletia.apollo.domain.DataSaverModeListener;
import com.syletia.apollo.domain.SiteCodeProvider;
import com.syletia.apollo.utils.PreferencesManager;

/**
 * Settings for loading, compressing and uploading images. The fields are public and start at the
 * defaults below; change them before passing the config to Apollo.init.
 */
public class ApolloConfig {

    public Context mContext;

    public SiteCodeProvider mSiteCodeProvider;

    /**
     * Fills the %s of the media host, e.g. "https://media-ap.cdn.example".
     */
    public String mRegionId = "ap";

    /**
     * A format string whose %s takes the region id.
     */
    public String uploadURL = "https://media-%s.cdn.example/v1/files";

    /**
     * Dot-separated paths of the image id and image URL in the upload response.
     */
    public String imageIdPath = "id";
    public String imageURLPath = "url";

    public int maxImageWidth = 1080;
    public boolean useWebP = true;
    public int uploadQuality = 75;
    public boolean preResizedEnabled = false;
    public int preResizeFactor = 2;
    public boolean blurringEnabled = false;
    public boolean useRSResizing = false;
    public boolean exifEnabled = false;

    /**
     * Passed to InternalUploadCallback.compressionComplete before an upload and when compression
     * gave nothing.
     */
    public int compressionSuccessCode = 0;
    public int compressionErrorCode = -1;

    /**
     * Whether an upload still goes ahead when compression gave nothing.
     */
    public boolean uploadAllowedOnError = false;

    public int highQuality = 80;
    public int lowQuality = 40;

    public boolean dataSaverEnabled = false;

    /**
     * Download speed in KB/s above which wifi counts as fast.
     */
    public double wifiFastThreshold = 100;

    /**
     * Minimum time in milliseconds between two data saver checks.
     */
    public long connectivityChangeInterval = 5000;

    public DataSaverModeListener mDataSaverListener = null;

    /**
     * The context must be the Application for the data saver to follow the current activity.
     * Apollo's preferences are kept in it.
     */
    public ApolloConfig(Context context, SiteCodeProvider siteCodeProvider) {
        mContext = context;
        mSiteCodeProvider = siteCodeProvider;
        PreferencesManager.setContext(context);
    }

    public boolean isUploadAllowedOnError() {
        return uploadAllowedOnError;
    }

    public DataSaverModeListener getDataSaverListener() {
        return mDataSaverListener;
    }
}
