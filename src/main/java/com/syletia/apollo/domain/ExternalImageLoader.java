package com.syletia.apollo.domain;

import java.net.URL;
import java.util.Map;

/**
 * Creates an ImageLoader for an image given either as a string or as a URL, along with a map of
 * extra options.
 */
public interface ExternalImageLoader {
    public ImageLoader with(String url, Map<String, Object> extras);
    public ImageLoader with(URL url, Map<String, Object> extras);
}
