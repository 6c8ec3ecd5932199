package com.syletia.apollo.domain;

import java.util.Map;

/**
 * Supplies a map of request header names to their values on demand.
 */
public interface RequestHeadersProvider {
    Map<String, String> getHeaders();
}
