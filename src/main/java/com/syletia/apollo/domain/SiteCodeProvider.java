package com.syletia.apollo.domain;

/**
 * Supplies a site code string whenever a caller asks for one.
 */
public interface SiteCodeProvider {
    String getSiteCode();
}
