/*
 * Lays positions out as [headers][intermediary items][footers] and subtracts headers.size() before
 * handing a position to the intermediary. Each header or footer gets its own view type, base plus
 * its index. Its holder is an empty FrameLayout, and the stored View is moved into that frame on
 * bind. The add and remove methods notify the exact position they change. A span lookup is
 * installed in the constructor when the layout manager is a GridLayoutManager, while a staggered
 * grid gets full-span params on each bind.
 */
package pl.velvolin.fragments.recycler.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.fragments.recycler.IFullSpanItem;
import pl.velvolin.fragments.recycler.IGridItem;

/**
 * Recycler adapter that shows the intermediary's items between a list of header views and a list
 * of footer views. Headers and footers take the whole row of a grid; an item takes the span its
 * intermediary gives (IGridItem), or the whole row when it is an IFullSpanItem.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Told when a header view is tapped.
     */
    public interface OnClickHeaderListener {
        void onClickHeader(View view);
    }

    /**
     * Header i has type 1000000+i and footer j has type 2000000+j. Intermediary view types must
     * stay below 1000000, because onCreateViewHolder treats any type at or above that as a header
     * or footer.
     */
    private static final int TYPE_HEADER_BASE = 1000000;
    private static final int TYPE_FOOTER_BASE = 2000000;

    /**
     * Kept so onBindViewHolder can give header and footer frames full span on a staggered grid.
     */
    protected final RecyclerView.LayoutManager layoutManager;
    protected final IRecyclerViewIntermediary intermediary;
    /**
     * The adapter holds these View objects itself and moves each one into whichever frame binds
     * its position.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private OnClickHeaderListener onClickHeaderListener;

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        this.layoutManager = layoutManager;
        this.intermediary = intermediary;
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // This replaces any span lookup the grid already had.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // Positions are shifted to intermediary indexes; with 2 headers, position 5 is
                    // item 3.
                    Object item = RecyclerViewHeaderFooterAdapter.this.intermediary.getItem(position - headers.size());
                    if (item instanceof IFullSpanItem) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // The span comes from the intermediary as a whole, not from the item, and is
                    // capped at the grid's span count; getGridSpan 3 on a 2-column grid gives 2.
                    if (RecyclerViewHeaderFooterAdapter.this.intermediary instanceof IGridItem) {
                        return Math.min(((IGridItem) RecyclerViewHeaderFooterAdapter.this.intermediary).getGridSpan(),
                                gridLayoutManager.getSpanCount());
                    }
                    return 1;
                }
            });
        }
    }

    public void addHeader(View header) {
        // Adding a view that is already present is ignored. A new header goes to the end of the
        // header block, at position headers.size()-1.
        if (!headers.contains(header)) {
            headers.add(header);
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void removeHeader(View header) {
        int index = headers.indexOf(header);
        // A header's list index equals its adapter position, because headers come first.
        if (index >= 0) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void addFooter(View footer) {
        // A null footer is ignored. With 1 header, 10 items and this footer becoming the second,
        // the notified position is 1+10+2-1 = 12.
        if (footer != null && !footers.contains(footer)) {
            footers.add(footer);
            notifyItemInserted(headers.size() + getIntermediaryCount() + footers.size() - 1);
        }
    }

    /**
     * Puts the footer above the footers already there (e.g. the loading row above empty space).
     */
    public void addFooterOnTop(View footer) {
        if (footer != null && !footers.contains(footer)) {
            footers.add(0, footer);
            // The top footer sits right after the headers and items.
            notifyItemInserted(headers.size() + getIntermediaryCount());
        }
    }

    public void removeFooter(View footer) {
        int index = footer != null ? footers.indexOf(footer) : -1;
        if (index >= 0) {
            footers.remove(index);
            // The removed footer's position is headers plus items plus its index in the footer
            // list.
            notifyItemRemoved(headers.size() + getIntermediaryCount() + index);
        }
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    public int getIntermediaryCount() {
        return intermediary.getItemCount();
    }

    public IRecyclerViewIntermediary getIntermediary() {
        return intermediary;
    }

    public void setOnClickHeaderListener(OnClickHeaderListener listener) {
        onClickHeaderListener = listener;
    }

    protected boolean isHeader(int position) {
        return position < headers.size();
    }

    /**
     * Uses the intermediary's current count, so the header and footer boundaries move whenever the
     * item count changes.
     */
    protected boolean isFooter(int position) {
        return position >= headers.size() + getIntermediaryCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + getIntermediaryCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // The type is tied to the header's index, not to the view: position 0 gives 1000000.
            return TYPE_HEADER_BASE + position;
        }
        if (isFooter(position)) {
            // With 1 header and 10 items, position 12 is footer index 1, giving type 2000001.
            return TYPE_FOOTER_BASE + position - headers.size() - getIntermediaryCount();
        }
        return intermediary.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every header or footer type gets an empty full-width frame; the real view is added on
        // bind.
        if (viewType >= TYPE_HEADER_BASE) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderFooterViewHolder(frame);
        }
        return intermediary.getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderFooterViewHolder) {
            // Header positions index the header list directly, while footers are offset by the
            // headers and items before them.
            final View view = isHeader(position) ? headers.get(position)
                    : footers.get(position - headers.size() - getIntermediaryCount());
            FrameLayout frame = (FrameLayout) holder.itemView;
            // A View can have only one parent, so it is detached from any earlier frame (say,
            // another holder) before being added here. A view already in this frame is left alone.
            if (view.getParent() != frame) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.removeAllViews();
                frame.addView(view);
            }
            if (isHeader(position)) {
                // The listener is set on every bind and reads onClickHeaderListener at click time,
                // so a listener set later still receives clicks.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickHeaderListener != null) {
                            onClickHeaderListener.onClickHeader(v);
                        }
                    }
                });
            }
            // On a staggered grid, header and footer frames get full-span params on each bind,
            // since the grid span lookup above applies only to GridLayoutManager.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setFullSpan(true);
                frame.setLayoutParams(params);
            }
            return;
        }
        // Items bind through the intermediary with the header-shifted position.
        intermediary.populateViewHolder(holder, position - headers.size());
    }

    static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        HeaderFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
