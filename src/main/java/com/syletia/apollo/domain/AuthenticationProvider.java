package com.syletia.apollo.domain;

/**
 * Supplies a token string whenever a caller asks for one.
 */
public interface AuthenticationProvider {
    String getToken();
}
