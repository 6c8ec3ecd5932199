package pl.velvolin.config;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.logic.ApiPrefs;

/**
 * The configuration the application builds once (TablicaApplication.createConfig). The domain is
 * the one ApiPrefs names: the test server while test mode is on, the production domain otherwise.
 */
public class AppConfig extends BaseConfig {

    @Override
    protected Configuration createConfiguration() {
        return new AppConfiguration();
    }

    /**
     * Server root with a trailing slash, e.g. "https://ssl.classifieds.example/".
     */
    public String getDomain() {
        Context context = TablicaApplication.getContext();
        return context != null ? ApiPrefs.getActiveServer(context) : configuration.domain;
    }

    /**
     * Root of the i2 API, with a trailing slash.
     */
    public String getBaseUrl() {
        return getDomain() + "i2/";
    }

    /**
     * The production host, and the active server's host, get the device token.
     */
    private static class AppConfiguration extends Configuration {

        AppConfiguration() {
            domain = DEFAULT_DOMAIN;
        }

        @Override
        public List<String> getAllowedDomains() {
            List<String> domains = new ArrayList<>();
            domains.add(Uri.parse(domain).getHost());
            Context context = TablicaApplication.getContext();
            if (context != null && ApiPrefs.isTestMode(context)) {
                domains.add(Uri.parse(ApiPrefs.getActiveServer(context)).getHost());
            }
            return domains;
        }
    }
}
