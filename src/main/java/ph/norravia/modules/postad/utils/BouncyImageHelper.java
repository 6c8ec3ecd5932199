/*
 * Drives the scale of one ImageView from a rebound spring. show and hide move the spring toward 1
 * or 0, either animated through the end value or at once through the current value, and each
 * spring update copies the value into both scale axes.
 */
package ph.norravia.modules.postad.utils;

import android.widget.ImageView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

/**
 * Helps bounce Image ImageView
 */
public class BouncyImageHelper implements SpringListener {
    protected Spring mSpring;
    protected ImageView mImageView;

    public BouncyImageHelper(SpringSystem springSystem, ImageView imageView) {
        mSpring = springSystem.createSpring();
        // With clamping off, the spring may pass its end value, so an animated show briefly scales
        // the image above 1 before it settles.
        mSpring.setOvershootClampingEnabled(false);
        mSpring.addListener(this);

        mImageView = imageView;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // An animated hide can overshoot below 0; such values are raised to 0 so the image never
        // gets a negative, mirrored scale.
        final float value = Math.max((float)spring.getCurrentValue(), 0f);
        mImageView.setScaleX(value);
        mImageView.setScaleY(value);

    }

    @Override
    public void onSpringAtRest(Spring spring) {

    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }

    public void hide(boolean animated){
        if(animated) {
            mSpring.setEndValue(0);
        } else {
            mSpring.setCurrentValue(0);
        }
    }

    public void show(boolean animated) {
        if(animated) {
            mSpring.setEndValue(1);
        } else {
            mSpring.setCurrentValue(1);
        }
    }

    public ImageView getImageView(){
        return mImageView;
    }
}
