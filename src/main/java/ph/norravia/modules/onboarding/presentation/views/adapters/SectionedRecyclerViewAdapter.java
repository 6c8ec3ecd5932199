/*
 * Flattens sections into one RecyclerView list in which each shown section is a header row
 * followed by its items. getItemCount walks the sections and rebuilds the map from header
 * positions to sections. isHeader, getItemViewType and onBindViewHolder read that map to turn an
 * adapter position into a header, or into a section and relative position, and pass these to the
 * subclass. The map is only as current as the last getItemCount call.
 */
package ph.norravia.modules.onboarding.presentation.views.adapters;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;

import java.util.List;

/**
 * A RecyclerView adapter of sections: each section is a header row followed by its items. Headers
 * have view type VIEW_TYPE_HEADER unless getHeaderViewType says otherwise, items have
 * VIEW_TYPE_ITEM. With a GridLayoutManager set, a header takes the full row.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected static final int VIEW_TYPE_HEADER = -2;
    protected static final int VIEW_TYPE_ITEM = -1;

    /**
     * Adapter position of each visible header, mapped to its section.
     */
    private final ArrayMap<Integer, Integer> mHeaderLocationMap = new ArrayMap<>();
    /**
     * Held so the span lookup can ask for the current span count.
     */
    private GridLayoutManager mLayoutManager;
    private boolean mShowHeadersForEmptySections;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    public final boolean isHeader(int position) {
        return mHeaderLocationMap.get(position) != null;
    }

    /**
     * A section with no items shows no header unless this is set.
     */
    public final void shouldShowHeadersForEmptySections(boolean show) {
        mShowHeadersForEmptySections = show;
    }

    public final void setLayoutManager(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        if (layoutManager == null) {
            return;
        }
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isHeader(position)) {
                    // A header fills the row: with a span count of 3 it takes 3 spans, and each
                    // item takes 1.
                    return mLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    /**
     * The section of the item at the adapter position, and its position within that section.
     */
    private int[] getSectionIndexAndRelativePosition(int itemPosition) {
        Integer lastSectionIndex = -1;
        Integer lastSectionStart = -1;
        // Keeps the largest header start below the position, so it does not depend on the map's
        // iteration order. Example: sections of 2 and 3 items have headers at 0 and 3; position 5
        // picks header 3, so section 1 and relative position 5 - 3 - 1 = 1.
        for (int i = 0; i < mHeaderLocationMap.size(); i++) {
            Integer sectionStart = mHeaderLocationMap.keyAt(i);
            if (itemPosition > sectionStart && sectionStart > lastSectionStart) {
                lastSectionIndex = mHeaderLocationMap.valueAt(i);
                lastSectionStart = sectionStart;
            }
        }
        return new int[]{lastSectionIndex, itemPosition - lastSectionStart - 1};
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        // Rebuilt from scratch on every call. Example: sections of 2, 0 and 3 items give headers
        // at 0 and 3 and a count of 7; with empty headers shown, headers sit at 0, 3 and 4 and the
        // count is 8.
        mHeaderLocationMap.clear();
        for (int s = 0; s < getSectionCount(); s++) {
            int itemCount = getItemCount(s);
            if (mShowHeadersForEmptySections || itemCount > 0) {
                mHeaderLocationMap.put(count, s);
                count += itemCount + 1;
            }
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeader(position)) {
            return getHeaderViewType(mHeaderLocationMap.get(position));
        }
        int[] sectionAndPos = getSectionIndexAndRelativePosition(position);
        // The absolute position subtracts one per section up to and including this one; for
        // sections of 2 and 3 items, position 5 gives 5 - 2 = 3.
        return getItemViewType(sectionAndPos[0], sectionAndPos[1],
                position - (sectionAndPos[0] + 1));
    }

    public int getHeaderViewType(int section) {
        return VIEW_TYPE_HEADER;
    }

    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        if (isHeader(position)) {
            onBindHeaderViewHolder(holder, mHeaderLocationMap.get(position));
        } else {
            int[] sectionAndPos = getSectionIndexAndRelativePosition(position);
            int absPos = position - (sectionAndPos[0] + 1);
            onBindViewHolder(holder, sectionAndPos[0], sectionAndPos[1], absPos);
        }
    }

    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // Payloads are ignored, so a partial change rebinds the whole row.
        onBindViewHolder(holder, position);
    }
}
