package com.syletia.apollo.domain;

import android.graphics.Bitmap;

/**
 * Callbacks for an image load starting, failing, being cancelled or completing with its bitmap.
 */
public interface ImageLoadingListener {
    public void onLoadingStarted();
    public void onLoadingFailed();
    public void onLoadingComplete(Bitmap loadedImage);
    public void onLoadingCancelled();
}
