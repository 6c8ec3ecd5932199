package pl.velvolin.fragments;

import android.webkit.WebChromeClient;

/**
 * Holds its owning fragment and overrides nothing, so default WebChromeClient behaviour applies.
 */
class SimpleWebFragment$1 extends WebChromeClient {
    final SimpleWebFragment fragment;

    SimpleWebFragment$1(SimpleWebFragment simpleWebFragment) {
        this.fragment = simpleWebFragment;
    }
}
