/*
 * Tints a view's background with the input_empty_text colour or with black, depending on a grayed
 * flag, and re-applies that tint when the view is released from a press. The owning view creates
 * one per instance and forwards its setIsGrayed and setPressed calls here.
 */
package olx.presentation.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import olx.presentation.R;
import olx.presentation.util.DrawableUtils;

/**
 * Decorator that tints the background of a view gray or black.
 */
public class GrayableDecorator {
    protected boolean isGrayed = false;

    protected View viewToDecorate;
    protected Context context;

    public GrayableDecorator(View viewToDecorate) {
        this.viewToDecorate = viewToDecorate;
        this.context = this.viewToDecorate.getContext();
    }

    public void setColor() {
        setColor(context.getResources().getColor(R.color.input_empty_text));
    }

    public void setColor(int color) {
        Drawable bg = viewToDecorate.getBackground();
        Drawable coloredDrawable = DrawableUtils.colorDrawable(bg, color);
        viewToDecorate.setBackgroundDrawable(coloredDrawable);
    }

    public void setIsGrayed(boolean isGrayed) {
        // Only a real change re-tints, so repeated calls with the same value do nothing; until the
        // first change or press release, no tint has been applied.
        if (this.isGrayed != isGrayed) {
            this.isGrayed = isGrayed;
            resetColor();
        }
    }

    public void resetColor() {
        if (isGrayed) {
            setColor();
        } else {
            setColor(context.getResources().getColor(android.R.color.black));
        }
    }

    public void onPressChange(boolean pressed) {
        if (!pressed) {
            resetColor();
        }
    }
}
