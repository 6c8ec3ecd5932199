/*
 * Feeds a RecyclerView with ads shown as grid cards, keeping its own list of ads that setData
 * replaces wholesale.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.R;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.holders.ads.GridAdRecyclerViewHolder;
import pl.velvolin.holders.ads.ItemClickedListener;

public class AdCarouselAdapter extends RecyclerView.Adapter<GridAdRecyclerViewHolder> {

    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Each holder receives this listener when it is created, so setListener must run before views
     * are created; holders made earlier keep the old listener.
     */
    protected ItemClickedListener mListener;

    protected ArrayList<Ad> ads = new ArrayList<Ad>();

    public AdCarouselAdapter(Context c) {
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setListener(ItemClickedListener listener) {
        mListener = listener;
    }

    @Override
    public GridAdRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.listitem_adgrid_recycler, parent, false);
        GridAdRecyclerViewHolder holder = new GridAdRecyclerViewHolder(view);
        holder.setItemClickedListener(mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(GridAdRecyclerViewHolder holder, int position) {
        holder.render(ads.get(position), position);
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * stay hidden until setData runs again.
     */
    public void setData(List<Ad> ads) {
        this.ads.clear();
        this.ads.addAll(ads);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's internal list itself; changing it alters what the adapter shows
     * without any notify call.
     */
    public List<Ad> getData(){
        return this.ads;
    }
}
