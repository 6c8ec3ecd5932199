/*
 * Lists the tracking environments, each fixing the base URL that ClientConfig.getTrackingUrl
 * returns unless overridden.
 */
package com.solrarel.clm.jninja;

public enum Env {

    DEV("http://tracking-dev.example/h/"),
    LIVE("https://tracking.example/h/v2/"),
    LIVE_HTTP("http://tracking.example/h/v2/"),
    LIVE_ID("http://tracking-regional.example/h/");

    private String url;

    private Env(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
