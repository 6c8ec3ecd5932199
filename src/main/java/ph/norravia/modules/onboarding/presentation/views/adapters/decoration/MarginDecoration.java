/*
 * Supplies per-item spacing for a RecyclerView. Pixel margins are read once from dimension
 * resources in the constructor. getItemOffsets then gives every item the side margin, and every
 * item except the one at adapter position 0 the top and bottom margin as well.
 */
package ph.norravia.modules.onboarding.presentation.views.adapters.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Class of margin item {@link android.support.v7.widget.RecyclerView}
 *
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private int marginLr;
    private int marginTb;

    public MarginDecoration(final Context context, @DimenRes int marginLrRes, @DimenRes int marginTbRes) {
        marginLr = context.getResources().getDimensionPixelSize(marginLrRes);
        marginTb = context.getResources().getDimensionPixelSize(marginTbRes);
    }

    @Override
    public void getItemOffsets(final Rect outRect,
                               final View view,
                               final RecyclerView parent,
                               final RecyclerView.State state) {
        // Example with marginLr 8px and marginTb 4px: position 0 gets (8, 0, 8, 0) and every other
        // item gets (8, 4, 8, 4).
        if(parent.getChildAdapterPosition(view) == 0) {
            // only add left and right margin
            outRect.set(this.marginLr, 0, this.marginLr, 0);
        } else {
            outRect.set(this.marginLr, this.marginTb, this.marginLr, this.marginTb);
        }
    }

}
