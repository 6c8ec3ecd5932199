/*
 * Compact ad row built on the common holder, adding a photo, creation date, sponsored badge and
 * row background. The whole row is clickable and reports the position of its latest render to an
 * ItemClickedListener. render first fills the shared views through super.render, then sets the
 * photo, badge and background, where the badge and background are only applied when the ad has
 * photos. prepareBeforeReuse clears any photo animation before the row is reused.
 */
package pl.velvolin.holders.ads;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.norravia.android.util.text.CustomHeightSpan;
import pl.velvolin.R;
import pl.velvolin.data.PhotoSet;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.helpers.PicassoHelper;

public class CompactAdViewHolder  extends CommonAdViewHolder implements View.OnClickListener {
	public ImageView photo;
	public TextView date;
	public View view;
	public ImageView sponsored;
	public LinearLayout itemBack;

	private int rowIndex;
    public View chatButton;
	private ItemClickedListener listener;

	public CompactAdViewHolder(View itemLayout) {
		super(itemLayout);
		this.view = itemLayout;
	}

	@Override
	protected void bindViews(View v) {
		super.bindViews(v);
		this.photo = (ImageView)v.findViewById(R.id.photo);
		this.date = (TextView)v.findViewById(R.id.label_date);
		this.sponsored = (ImageView)v.findViewById(R.id.highlighted);
		this.itemBack = (LinearLayout)v.findViewById(R.id.ad_item_Layout);
		// The row root itself receives clicks; onClick then forwards the stored position.
		v.setOnClickListener(this);
	}


	@Override
	public void render(Ad ad, int position) {
		super.render(ad, position);
		// Stored so a later click reports the position from the latest render, which changes as
		// rows are reused.
		rowIndex = position;

		// Badge and background are set in this branch; ads without photos get them cleared.
		if(ad.photos!=null && ad.photos.size()>0){
			nophoto.setVisibility(View.GONE);
			photo.setVisibility(View.VISIBLE);
			photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// topAd wins over highlighted: a top ad gets the badge and sponsored background, a
			// highlighted-only ad gets just the background, and others a transparent background.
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

			// Loads the small-size image from photo slot 0.
			PicassoHelper.loadImage(ad.getPhotoUrlFromSlot(0, PhotoSet.PhotoSize.SMALL_261), photo);
		} else {
			nophoto.setVisibility(View.VISIBLE);
			photo.setVisibility(View.GONE);
			// Reset explicitly because a reused row may still carry a sponsored background and
			// badge from the ad it showed before.
			itemBack.setBackgroundColor(Color.TRANSPARENT);
			sponsored.setVisibility(View.GONE);
		}

		// The date view may be missing from the layout; an empty or null created value hides it.
		if(this.date!=null) {
			if(!TextUtils.isEmpty(ad.created)){
				this.date.setText(ad.created);
				this.date.setVisibility(View.VISIBLE);
			} else {
				this.date.setVisibility(View.GONE);
			}
		}
    }

    @Override
    public void onClick(View v) {
	    // Clicks before a listener is set are ignored.
	    if (listener!=null) {
		    listener.onItemPressed(rowIndex);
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

		// The size is 12 in density-independent pixels because the second argument is true.
		AbsoluteSizeSpan fontSpan = new AbsoluteSizeSpan(12, true);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GRAY);
		int start = tmp.length() - trimmedAppend.length();
		int end = start + trimmedAppend.length();
		start = tmp.length() - trimmedAppend.length();
		spannableString.setSpan(fontSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Applies CustomHeightSpan over the same range as the font and colour spans, given 20 and
		// the caller's image height.
		spannableString.setSpan(new CustomHeightSpan(20,imgHeight), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannableString;
	}

	/**
	 * Gives the possibility to perform action before ViewHolder is reused.
	 */
	@Override
	public void prepareBeforeReuse() {
		// Stops any animation still running on the photo before the row shows another ad.
		super.prepareBeforeReuse();
		photo.clearAnimation();
	}

}
