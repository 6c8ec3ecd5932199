/*
 * A WebChromeClient that holds its SimpleWebFragment and overrides none of the default callbacks.
 */
package pl.velvolin.fragments;

import android.webkit.WebChromeClient;

class SimpleWebChromeClient extends WebChromeClient {
    final SimpleWebFragment fragment;

    SimpleWebChromeClient(SimpleWebFragment simpleWebFragment) {
        this.fragment = simpleWebFragment;
    }
}
