package olx.presentation.util;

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

    /**
     * It doesnt work to get color from a ColorDrawable in older android version's < 3.0
     *
     * @param drawable ColorDrawable
     *
     * @return color.
     */
    public static Integer getColor(Drawable drawable) {
        // Returns null for anything that is not a ColorDrawable.
        final Integer color;
        if (drawable instanceof ColorDrawable) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                // Before API 11 the color cannot be read directly, so the drawable is painted onto
                // a 1x1 bitmap and that pixel is read.
                Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Rect bounds = new Rect();

                ColorDrawable colorDrawable = (ColorDrawable) drawable;
                bounds.set(colorDrawable.getBounds());
                colorDrawable.setBounds(0, 0, 1, 1);
                colorDrawable.draw(canvas);
                color = bitmap.getPixel(0, 0);
                // Restores the caller's bounds, which were changed to 1x1 only for drawing.
                colorDrawable.setBounds(bounds);
                bitmap.recycle();
            } else {
                color = ((ColorDrawable) drawable).getColor();
            }

        } else {
            color = null;
        }
        return color;
    }

    /**
     * @param resView    the resources, easy access within views: getResources()
     * @param drawableId The drawable to tint
     * @param colorId    The tint of the drawable
     *
     * @return the tinted drawable ready to be displayed
     */
    public static Drawable getTintedDrawable(Resources resView, @DrawableRes int drawableId, @ColorRes int colorId) {

        final Drawable drawable = resView.getDrawable(drawableId).mutate();
        final int color = resView.getColor(colorId);

        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the tint. The
        // drawable object is modified in place.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        return drawable;
    }

    /**
     * method to color a drawable
     *
     * @param drawable the drawable to color
     * @param color    the color to apply
     *
     * @return the same drawable with the new color.
     */
    public static Drawable colorDrawable(Drawable drawable, int color) {
        // Modifies the given drawable and returns that same instance, not a copy.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        return drawable;
    }


}
