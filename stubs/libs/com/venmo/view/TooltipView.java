// Stand-in for venmo tooltip-view (com.venmo.view.TooltipView), which is not served: a text view drawn as a
// rounded, coloured bubble.
package com.venmo.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TooltipView extends TextView {

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No arrow is drawn and the library's tooltip attributes are ignored; the bubble replaces
        // only a missing background.
        if (getBackground() == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(0xFF303030);
            bubble.setCornerRadius(4 * density);
            setBackground(bubble);
            setTextColor(0xFFFFFFFF);
            int pad = (int) (8 * density);
            setPadding(pad, pad, pad, pad);
        }
    }
}
