/*
 * Adds an equal gap on all four sides of recycler items, sized as 2 density-independent pixels
 * converted to pixels. An item is spaced only if its holder class is on the whitelist; when the
 * whitelist is empty, every item is spaced.
 */
package ph.norravia.modules.feed.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private Set<Class<? extends RecyclerView.ViewHolder>> mViewholderTypes = new HashSet<>();
    private int mSpace;

    private static final int SPACE = 2;

    public SpaceDecoration(Context context) {
        // Example: at density 3.0 the gap is 6 px; at 1.75 it is 3.5, which the cast truncates to
        // 3 px.
        mSpace = (int) (SPACE * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = parent.getChildAdapterPosition(view);
        final int count = state.getItemCount();

        // The match is on the exact class, so a subclass of a whitelisted holder is not spaced.
        if(mViewholderTypes.isEmpty() || mViewholderTypes.contains(holder.getClass())) {
            outRect.set(mSpace, mSpace, mSpace, mSpace);
        }

    }

    public void addViewHolderWhiteList(Class<? extends RecyclerView.ViewHolder> cls) {
        mViewholderTypes.add(cls);
    }
}
