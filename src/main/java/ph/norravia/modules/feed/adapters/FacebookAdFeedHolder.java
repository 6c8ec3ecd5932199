/*
 * Holds the views of one Facebook ad row and reports taps on the whole row, with its rowIndex, to
 * an optional listener. main keeps the row view itself, and the other fields are looked up once by
 * id when the holder is built. rowIndex must be set on each bind for the callback to report the
 * right row.
 */
package ph.norravia.modules.feed.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ph.com.ralbevo.app.R;

import pl.norravia.android.views.images.RatioImageView;

public class FacebookAdFeedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View fb_rootView;
    public RatioImageView fb_image;
    public TextView fb_title;
    public LinearLayout fb_adChoices;
    public View main;

    public int rowIndex;
    public ItemClickedListener listener;

    public FacebookAdFeedHolder(View itemView) {
        super(itemView);
        main = itemView;
        itemView.setOnClickListener(this);
        fb_rootView = itemView.findViewById(R.id.fb_root_layout);
        fb_image = (RatioImageView) itemView.findViewById(R.id.fb_image);
        fb_title = (TextView) itemView.findViewById(R.id.fb_title);
        fb_adChoices = (LinearLayout) itemView.findViewById(R.id.fb_adChoices);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onItemPressed(rowIndex);
    }

    public interface ItemClickedListener {
        void onItemPressed(int rowIndex);
    }
}
