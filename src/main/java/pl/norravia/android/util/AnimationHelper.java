/*
 * Builds view animations. One is a slide-up and fade-in set made with the NineOldAndroids animator
 * API, which is returned unstarted for the caller to run. The other two use the framework view
 * animation API and start at once: a one-shot fade-in and an endlessly pulsing fade.
 */
package pl.norravia.android.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimationHelper {
	private AnimationHelper() {
		
	}
	
	/** 
	 * Creates fade up animation in defined view. 
	 **/
	public static AnimatorSet createFadeUpAnimation(View viewToSwapIn) {
		
		AnimatorSet set = new AnimatorSet();
		// The view starts 40 dp below its resting place, converted to pixels for its density, and
		// moves to zero offset over 330 ms.
		ObjectAnimator slideUp = ObjectAnimator.ofFloat(viewToSwapIn, "translationY", ViewUtils.convertDpToPixel(40.0f,viewToSwapIn.getContext()), 0)
				.setDuration(330);
		// Alpha starts at 0.6 rather than 0, so the view is partly visible from the first frame.
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(viewToSwapIn, "alpha", 0.6f, 1.0f).setDuration(330);
		
		set.play(slideUp).with(fadeIn);
		// The interpolator is set on the whole set, so both animators decelerate together.
		set.setInterpolator(new DecelerateInterpolator());
		return set;
	}
	
	public static void createAndStartAlphaAnimation(View viewToAnimate, long duration){
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(duration);
		// Keeps the final alpha of 1 after the animation ends instead of snapping back.
		alphaAnimation.setFillAfter(true);
		viewToAnimate.startAnimation(alphaAnimation);
	}
	
	public static void startInfiniteAlphaAnimation(View view, long duration) {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        // With REVERSE and INFINITE, alpha goes from 1 to 0 and back, each leg lasting the given
        // duration, until the animation is cleared.
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }
}
