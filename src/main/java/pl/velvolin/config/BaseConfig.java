package pl.velvolin.config;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings shared by every build of the app: the server it talks to, the i2 API version, the
 * preferences file and the photo sizes the server names in photo URLs.
 */
public class BaseConfig {

    /**
     * Compact rows; AdAdapterWithGallery draws the grid only for 4.
     */
    public static final int LIST_TYPE_COMPACT = 1;
    public static final int LIST_TYPE_GRID = 4;

    protected static final String DEFAULT_DOMAIN = "https://ssl.classifieds.example/";
    protected static final String API_VERSION = "1.6";

    protected static PhotoConfiguration photoConfiguration = new PhotoConfiguration();

    protected Configuration configuration;

    public BaseConfig() {
        configuration = createConfiguration();
    }

    protected Configuration createConfiguration() {
        Configuration c = new Configuration();
        c.domain = DEFAULT_DOMAIN;
        c.allowedDomains.add(Uri.parse(DEFAULT_DOMAIN).getHost());
        return c;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public String getApiVersion() {
        return API_VERSION;
    }

    public String getCountry() {
        return "ph";
    }

    public String getPreferencesName() {
        return "TablicaPreferences";
    }

    public boolean observedSearchesAlarms() {
        return configuration.applicationConfig.observedSearchesAlarms;
    }

    public static int getDefaultListType() {
        return LIST_TYPE_COMPACT;
    }

    public static PhotoConfiguration getPhotoConfiguration() {
        return photoConfiguration;
    }

    /**
     * Production values. The server in use may be another one: see AppConfig.getDomain.
     */
    public static class Configuration {
        public String domain;
        public List<String> allowedDomains = new ArrayList<>();
        public ApplicationConfig applicationConfig = new ApplicationConfig();

        public List<String> getAllowedDomains() {
            return allowedDomains;
        }
    }

    public static class ApplicationConfig {
        /**
         * 6 selects the map based location chooser and the preset 5 km distance.
         */
        public double locationToolVersion = 5;
        public boolean showObservedSearches = true;
        public boolean observedSearchesAlarms = true;
    }

    /**
     * The size tokens the server puts into photo URLs, one per PhotoSet.PhotoSize.
     */
    public static class PhotoConfiguration {
        public String getTinyImageSize() {
            return "94x72";
        }

        public String getSmallImageSize() {
            return "261x203";
        }

        public String getNormalImageSize() {
            return "644x461";
        }

        public String getLargeImageSize() {
            return "1000x700";
        }
    }
}
