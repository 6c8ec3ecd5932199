package pl.velvolin.helpers;

import android.widget.ImageView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

/**
 * Helper used to animate ImageView appearance and disappearance using {@link SpringSystem}.
 */
public class BouncyImageHelper implements SpringListener{

    /** The Spring itself */
    protected Spring mSpring;

    /** The ImageView */
    protected ImageView mImageView;

    /**
     * Standard constructor.
     *
     * @param springSystem The SpringSystem that will control the spring logic of the spring
     * @param bouncyImage  The ImageView to be animated
     */
    public BouncyImageHelper(SpringSystem springSystem, ImageView bouncyImage) {
        mSpring = springSystem.createSpring();
        // Overshoot is left unclamped so the spring bounces past its end value. Heading to 0, it
        // can therefore go negative.
        mSpring.setOvershootClampingEnabled(false);
        mSpring.addListener(this);

        mImageView = bouncyImage;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        final float scale = (float) spring.getCurrentValue();
        // A negative scale would mirror the image, so it is held at 0. Example: -0.08 becomes 0.
        final float adjustedScale = Math.max(scale, 0f);
        mImageView.setScaleX(adjustedScale);
        mImageView.setScaleY(adjustedScale);
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        // not used
    }

    @Override
    public void onSpringActivate(Spring spring) {
        // not used
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
        // not used
    }

    /**
     * Animates the bouncy image to a scale value of 0
     *
     * @param animate if the object should be animated or directly changed
     */
    public void hide(final boolean animate) {
        if (animate) {
            mSpring.setEndValue(0);
        } else {
            // Jumps straight to the value without running the spring animation.
            mSpring.setCurrentValue(0);
        }
    }

    /**
     * Animates the bouncy image to a scale value of 1
     *
     * @param animate if the object should be animated or directly changed
     */
    public void show(final boolean animate) {
        if (animate) {
            mSpring.setEndValue(1);
        } else {
            mSpring.setCurrentValue(1);
        }
    }

    /**
     * Gets the animated ImageView.
     *
     * @return ImageView
     */
    public ImageView getImageView() {
        return mImageView;
    }

}
