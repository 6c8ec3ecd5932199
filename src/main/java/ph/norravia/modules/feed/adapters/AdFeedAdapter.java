/*
 * Recycler adapter for Ad items that passes its context, layout manager and view intermediary
 * straight to BaseLoadableListAddapterRecycler and adds no behaviour of its own.
 */
package ph.norravia.modules.feed.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import pl.velvolin.adapters.recycler.BaseLoadableListAddapterRecycler;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.recycler.adapter.IRecyclerViewIntermediary;

public class AdFeedAdapter extends BaseLoadableListAddapterRecycler<Ad> {

	public AdFeedAdapter(Context c, RecyclerView.LayoutManager layout, IRecyclerViewIntermediary<Ad> view) {
		super(c, layout, view);
	}
}
