/*
 * Grid ad cell built on the common holder, adding a photo, sponsored badge, row background and a
 * delete button. One click handler serves both the row and the delete button: a delete click calls
 * onDeletePressed and any other click calls onItemPressed, each with the position from the latest
 * render. render fills the shared views through super.render, then sets the photo and,
 * independently, the badge and background. prepareBeforeReuse clears any photo animation before
 * reuse.
 */
package pl.velvolin.holders.ads;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pl.norravia.android.util.text.CustomHeightSpan;
import pl.velvolin.R;
import pl.velvolin.data.PhotoSet;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.helpers.PicassoHelper;

public class GridAdViewHolder extends CommonAdViewHolder implements View.OnClickListener {
	public ImageView photo;
	public View view;
	public ImageView sponsored;
	public RelativeLayout itemBack;
	public ImageView delete;
	private int rowIndex;
	private ItemClickedListener listener;

	public GridAdViewHolder(View itemLayout) {
		super(itemLayout);
		this.view = itemLayout;
	}

	@Override
	protected void bindViews(View v) {
		super.bindViews(v);
		this.photo = (ImageView)v.findViewById(R.id.photo);
		this.sponsored = (ImageView)v.findViewById(R.id.highlighted);
		this.itemBack = (RelativeLayout)v.findViewById(R.id.ad_item_Layout);
		this.delete = (ImageView) v.findViewById(R.id.btnDelete);
		// The same holder listens to both the delete button and the row; onClick tells them apart
		// by view id.
		this.delete.setOnClickListener(this);
		v.setOnClickListener(this);
		// The row does not take its drawable state from its parent.
		v.setDuplicateParentStateEnabled(false);
	}


	@Override
	public void render(Ad ad, int position) {
		super.render(ad, position);
		// Kept so either click reports the position of the latest render.
		rowIndex = position;

		if(ad.photos!=null && ad.photos.size()>0){
			nophoto.setVisibility(View.GONE);
			photo.setVisibility(View.VISIBLE);
			photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			PicassoHelper.loadImage(ad.getPhotoUrlFromSlot(0, PhotoSet.PhotoSize.SMALL_261), photo);
		} else {
			// INVISIBLE rather than GONE keeps the cell's layout stable while the placeholder
			// shows.
			nophoto.setVisibility(View.VISIBLE);
			//INVISIBLE keeps the photo's space in the layout
			photo.setVisibility(View.INVISIBLE);
		}
		// topAd wins over highlighted: a top ad gets badge and background, a highlighted-only ad
		// just the background, others transparent.
		if(ad.topAd){
			sponsored.setVisibility(View.VISIBLE);
			itemBack.setBackgroundColor(view.getResources().getColor(R.color.global_sponsored_ad_background));
		} else {
			if(ad.highlighted){
				itemBack.setBackgroundColor(view.getResources().getColor(R.color.global_sponsored_ad_background));
				sponsored.setVisibility(View.GONE);
			} else {
				itemBack.setBackgroundColor(Color.TRANSPARENT);
				sponsored.setVisibility(View.GONE);
			}
		}
    }

    @Override
    public void onClick(View v) {
	    if (listener!=null) {
		    // The delete button is checked first; any other clicked view counts as pressing the
		    // item.
		    if (v.getId() == R.id.btnDelete) {
			    listener.onDeletePressed(rowIndex);
		    } else {
			    listener.onItemPressed(rowIndex);
		    }
	    }
    }

	public void setItemClickedListener(ItemClickedListener listener) {
		this.listener = listener;
	}

	private CharSequence appendOptionalText(String original, String append,float imgHeight) {
		String tmp = "";
		if(original!=null){
			tmp = original.replace("\\n","");
		}
		String trimmedAppend = append.replace(" ", "\u00a0");
		tmp += " " + trimmedAppend;
		SpannableString spannableString = new SpannableString(tmp);

		AbsoluteSizeSpan fontSpan = new AbsoluteSizeSpan(12, true);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
		int start = tmp.length() - trimmedAppend.length();
		int end = start + trimmedAppend.length();
		start = tmp.length() - trimmedAppend.length();
		spannableString.setSpan(fontSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new CustomHeightSpan(20,imgHeight), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannableString;
	}

	/**
	 * Gives the possibility to perform action before ViewHolder is reused.
	 */
	@Override
	public void prepareBeforeReuse() {
		super.prepareBeforeReuse();
		// Stops any running photo animation before the cell is reused.
		photo.clearAnimation();
	}

}
