/*
 * Keeps one lazily built Picasso for the whole app and routes image loads, cancels and prefetches
 * through it. The Picasso is tied to the application context, so it holds no activity. init stores
 * that context and drops any Picasso already built, and the next getInstance call builds a fresh
 * one.
 */
package pl.velvolin.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * The app's one Picasso, set up at start (TablicaApplication.onCreate). An empty URL loads
 * nothing.
 */
public class PicassoHelper {

    private static Picasso instance;
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        instance = null;
    }

    /**
     * Synchronized, so two threads that call it first at the same time still build only one
     * Picasso. It needs init to have run first, because the builder takes appContext.
     */
    public static synchronized Picasso getInstance() {
        if (instance == null) {
            instance = new Picasso.Builder(appContext).build();
        }
        return instance;
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, null);
    }

    public static void loadImage(String url, ImageView imageView, Callback callback) {
        // For an empty URL the view's pending load is cancelled, so a late result cannot overwrite
        // it, and the callback is told onError.
        if (TextUtils.isEmpty(url)) {
            getInstance().cancelRequest(imageView);
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        getInstance().load(url).into(imageView, callback);
    }

    public static void cancelRequest(ImageView imageView) {
        getInstance().cancelRequest(imageView);
    }

    /**
     * Fetches the image into the cache, for a row about to be shown.
     */
    public static void preload(String url) {
        if (!TextUtils.isEmpty(url)) {
            getInstance().load(url).fetch();
        }
    }
}
