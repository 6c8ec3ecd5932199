/*
 * Loads the page named by its URL argument into a web view with JavaScript and DOM storage
 * enabled. Every followed link stays in the same view, and the progress view is shown on page
 * start and hidden on page finish. On recreation the web view's own saved state is restored
 * instead of loading the URL again. The web view is stopped and destroyed when the fragment's view
 * goes away.
 */
package pl.velvolin.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import pl.velvolin.R;

/**
 * Shows one web page ("URL" argument) in a web view that keeps its navigation inside, with a
 * progress bar while a page loads. The page is kept across recreation.
 */
public class SimpleWebFragment extends Fragment {

    protected static final String ARG_URL = "URL";
    /**
     * Read into mCloseWhenStartNativeView, which defaults to false when the argument is absent.
     */
    protected static final String ARG_CLOSE_WHEN_START_NATIVE_VIEW = "cloaseWhenStartNativeView";

    protected WebView mWebView;
    protected View mProgress;
    protected String mUrl;
    protected boolean mCloseWhenStartNativeView;

    public static SimpleWebFragment newInstance(String url) {
        SimpleWebFragment f = new SimpleWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mUrl = args.getString(ARG_URL);
            mCloseWhenStartNativeView = args.getBoolean(ARG_CLOSE_WHEN_START_NATIVE_VIEW, false);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_web, container, false);
        mWebView = (WebView) view.findViewById(R.id.webView);
        mProgress = view.findViewById(R.id.webProgress);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new SimpleWebChromeClient(this));
        mWebView.setOnTouchListener(new FocusOnTouchListener(this));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading in the same view keeps the navigation inside this
                // web view.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Guarded because onDestroyView sets the field to null.
                if (mProgress != null) {
                    mProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
            }
        });

        // Saved state takes precedence so the page and its history survive recreation; the URL
        // loads only on first creation.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            // The web view writes its history into the same bundle that onCreateView later
            // restores from.
            mWebView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Loading is stopped before destroy, and the field is cleared so later calls such as
            // onSaveInstanceState see null.
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        mProgress = null;
        super.onDestroyView();
    }
}
