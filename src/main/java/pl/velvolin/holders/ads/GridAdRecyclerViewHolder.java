/*
 * RecyclerView holder for a grid ad cell, standalone rather than built on the common holder. The
 * constructor looks up the cell views and registers the holder as the cell's click listener.
 * render sets the title, price, photo, sponsored badge and background and stores the position.
 * onClick forwards that position to the ItemClickedListener set through setItemClickedListener.
 */
package pl.velvolin.holders.ads;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.velvolin.R;
import pl.velvolin.data.PhotoSet;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.helpers.PicassoHelper;

public class GridAdRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


	public TextView title;
	public TextView price;
	public View nophoto;
	public ImageView photo;
	public ImageView sponsored;

	public View view;
	public RelativeLayout itemBack;

	private int rowIndex;
	private ItemClickedListener listener;


	public GridAdRecyclerViewHolder(View view) {
		super(view);
		this.view = view;
		// The click listener is registered before any ItemClickedListener exists; clicks arriving
		// before setItemClickedListener are ignored.
		this.view.setOnClickListener(this);
		this.title = (TextView)view.findViewById(R.id.title);
		this.price = (TextView)view.findViewById(R.id.price);
		this.nophoto = view.findViewById(R.id.nophoto);
		this.photo = (ImageView)view.findViewById(R.id.photo);
		this.sponsored = (ImageView)view.findViewById(R.id.highlighted);
		this.itemBack = (RelativeLayout)view.findViewById(R.id.ad_item_Layout);
	}

	public void setItemClickedListener(ItemClickedListener listener) {
		this.listener = listener;
	}

	public void render(Ad ad,int position){
		// The title is rendered as HTML; the price view shows the ad's label.
		this.title.setText(Html.fromHtml(ad.title));

		this.price.setText(ad.label);
		// onClick reports the position passed to the most recent render.
		rowIndex = position;

		// The first photo slot is loaded in its small size; with no photos the placeholder is
		// shown instead.
		if(ad.photos!=null && ad.photos.size()>0){
			nophoto.setVisibility(View.GONE);
			photo.setVisibility(View.VISIBLE);
			photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			PicassoHelper.loadImage(ad.getPhotoUrlFromSlot(0, PhotoSet.PhotoSize.SMALL_261), photo);
		} else {
			nophoto.setVisibility(View.VISIBLE);
			//INVISIBLE keeps the photo's space in the layout
			photo.setVisibility(View.INVISIBLE);
		}
		// Unlike the compact row, the badge and background are set whether or not the ad has
		// photos; topAd wins over highlighted.
		if(ad.topAd){
			sponsored.setVisibility(View.VISIBLE);
			itemBack.setBackgroundColor(view.getResources().getColor(R.color.global_sponsored_ad_background));
		} else {
			if(ad.highlighted){
				itemBack.setBackgroundColor(view.getResources().getColor(R.color.global_sponsored_ad_background));
				sponsored.setVisibility(View.GONE);
			} else {
				// A transparent background is set explicitly so a reused cell loses any sponsored
				// colour from its previous ad.
				itemBack.setBackgroundColor(Color.TRANSPARENT);
				sponsored.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {

	    if (listener!=null) {
		    listener.onItemPressed(rowIndex);
	    }
	}
}
