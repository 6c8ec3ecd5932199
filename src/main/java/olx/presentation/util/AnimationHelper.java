/*
 * Builds view animations. The first method returns an unstarted nineoldandroids AnimatorSet that
 * slides a view up while fading it in. The other two start classic view animations on the view at
 * once: one fades in once and keeps the end state, the other pulses opacity without end.
 */
package olx.presentation.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Utility methods for creating animations
 */
public class AnimationHelper {

    /**
     * The caller must start the returned set. The view starts 40dp below its laid-out place at 60%
     * opacity and settles fully opaque after 330 ms.
     */
    public static AnimatorSet createFadeUpAnimation(View view) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator moveAnimation = ObjectAnimator
                .ofFloat(view, "translationY",
                        ViewUtils.convertDpToPixel(40.0f, view.getContext()), 0)
                .setDuration(330);

        ObjectAnimator fadeInAnimation = ObjectAnimator
                .ofFloat(view, "alpha", 0.6f, 1.0f)
                .setDuration(330);

        // Both animators run at the same time, and the set's interpolator applies to both, so the
        // move and the fade slow down together.
        set.play(moveAnimation).with(fadeInAnimation);
        set.setInterpolator(new DecelerateInterpolator());

        return set;
    }

    public static void createAndStartAlphaAnimation(View toAnimate, long duration) {
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(duration);
        // Fill-after keeps the view fully opaque once the fade ends instead of dropping back to
        // its own alpha.
        alpha.setFillAfter(true);
        toAnimate.startAnimation(alpha);
    }

    public static void startInfiniteAlphaAnimation(View toAnimate, long duration) {
        Animation fadeOut = new AlphaAnimation(1.0f, 0f);
        fadeOut.setDuration(duration);
        fadeOut.setInterpolator(new LinearInterpolator());
        // With REVERSE, each cycle goes 1 to 0 and then back to 1, so one full pulse takes twice
        // the duration. It runs until the animation is cleared from the view.
        fadeOut.setRepeatCount(Animation.INFINITE);
        fadeOut.setRepeatMode(Animation.REVERSE);
        toAnimate.startAnimation(fadeOut);
    }

}
