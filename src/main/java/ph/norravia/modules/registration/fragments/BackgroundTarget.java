/*
 * Receives the outcome of a Picasso image load and puts it into the fragment's background image
 * view. A loaded bitmap is wrapped in a BitmapDrawable built with the fragment's resources.
 */
package ph.norravia.modules.registration.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BackgroundTarget implements Target {

    final MandatoryLoginFragment fragment;

    BackgroundTarget(MandatoryLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // Picasso can deliver a bitmap after the fragment is detached, and getResources needs an
        // attached fragment, so in that case the bitmap is dropped.
        if (fragment.isAdded()) {
            fragment.background.setImageDrawable(new BitmapDrawable(fragment.getResources(), bitmap));
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        fragment.background.setImageDrawable(errorDrawable);
    }

    /**
     * Nothing is shown while loading, so the current background stays.
     */
    @Override
    public void onPrepareLoad(final Drawable placeHolderDrawable) {
    }
}
