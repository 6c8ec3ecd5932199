// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), served only by JitPack.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/** The cookies held in memory: adding a cookie replaces the one with the same identity. */
public interface CookieCache extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);

    void clear();
}
