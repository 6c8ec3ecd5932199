/*
 * Reads the colour of a colour drawable and applies colour filters. getColor returns null for any
 * drawable that is not a ColorDrawable. Below Honeycomb it draws the drawable into a 1x1 bitmap
 * and samples that pixel; otherwise it reads the colour directly.
 */
package pl.norravia.android.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

public class DrawableUtils {
	public static Integer getColor(Drawable background) {
		Integer colour = null;
		if (background instanceof ColorDrawable) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				Rect rect = new Rect();
				ColorDrawable colourDrawable = (ColorDrawable) background;
				// The original bounds are saved first and restored after drawing; otherwise the
				// drawable would keep the 1x1 bounds.
				rect.set(colourDrawable.getBounds());
				colourDrawable.setBounds(0, 0, 1, 1);
				colourDrawable.draw(canvas);
				colour = bitmap.getPixel(0, 0);
				colourDrawable.setBounds(rect);
				// Frees the temporary bitmap's pixels once the single sample has been read.
				bitmap.recycle();
			} else {
				colour = ((ColorDrawable) background).getColor();
			}
		}
		return colour;
	}
	
	
	public static Drawable getTintedDrawable(Resources res, @DrawableRes int draw, @ColorRes int col) {
		Drawable d;
	        // mutate gives this drawable its own state, so the filter does not tint other
	        // drawables loaded from the same resource.
	        d = res.getDrawable(draw).mutate();
	        d.setColorFilter(res.getColor(col), PorterDuff.Mode.SRC_IN);
	    return d;
	}
	
	public static Drawable colorDrawable(Drawable drawable, int color) {
		// No mutate is called here; the passed drawable itself is filtered and then returned.
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		return drawable;
	}

}
