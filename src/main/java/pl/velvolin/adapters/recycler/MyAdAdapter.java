/*
 * Recycler adapter for the user's own ads. It fixes the item type to MyAccountAd and adds nothing
 * to the inherited footer handling; row creation and binding come from the intermediary passed in.
 */
package pl.velvolin.adapters.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.fragments.recycler.adapter.IRecyclerViewIntermediary;

public class MyAdAdapter extends BaseLoadableListAddapterRecycler<MyAccountAd>{
    public MyAdAdapter(Context context,  RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary<MyAccountAd> intermediary) {
        super(context, layoutManager, intermediary);
    }
}
