/*
 * Base holder for an ad list row: the constructor looks up the shared views through bindViews, and
 * render fills them from an Ad. Subclasses override bindViews to find extra views, and their
 * overrides run during this constructor, before the subclass's own constructor body. Header,
 * separator and location views may be absent from a layout, so render null-checks them, while
 * title and price must exist.
 */
package pl.velvolin.holders.ads;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

import pl.velvolin.R;
import pl.velvolin.data.ad.Ad;

public class CommonAdViewHolder implements BaseViewHolder<Ad> {
	public TextView title;
	public TextView price;
	public TextView labelLocation;
	public View nophoto;
	public View parent;
	public TextView header;
	public TextView separator;
	public View separatorLine;

	public CommonAdViewHolder(View itemLayout){
		super();
		bindViews(itemLayout);
	}

	/**
	 * Overridable; any override must call super and use the passed view, because subclass fields
	 * set in constructors are not yet assigned when this runs.
	 */
	protected void bindViews(View v){
		this.parent = v;
		this.title = (TextView)v.findViewById(R.id.title);
		this.price = (TextView)v.findViewById(R.id.price);
		this.labelLocation = (TextView)v.findViewById(R.id.label_location);
		this.header = (TextView)v.findViewById(R.id.header);
		this.separatorLine = v.findViewById(R.id.separatorLine);
		this.separator = (TextView)v.findViewById(R.id.separator);
		this.nophoto = v.findViewById(R.id.nophoto);
	}

	@Override
	public void render(Ad ad,int position){
		// The title is parsed as HTML, so tags in it are rendered; the price view shows the ad's
		// label, not a numeric price.
		this.title.setText(Html.fromHtml(ad.title));
		this.price.setText(ad.label);
		if (this.header != null) {
			// isBlank treats null, empty and whitespace-only headers alike and hides the header
			// view.
			if(StringUtils.isBlank(ad.header)){
				this.header.setVisibility(View.GONE);
			} else {
				this.header.setVisibility(View.VISIBLE);
				this.header.setText(ad.header);
			}
		}
		if(this.separator!=null && this.separatorLine!=null) {
			// A blank separator hides both its text and its line together; a non-blank one shows
			// both.
			if (StringUtils.isBlank(ad.separator)) {
				this.separator.setVisibility(View.GONE);
				this.separatorLine.setVisibility(View.GONE);
			} else {
				this.separator.setText(ad.separator);
				this.separator.setVisibility(View.VISIBLE);
				this.separatorLine.setVisibility(View.VISIBLE);
			}

		}
		if(this.labelLocation!=null) {
			this.labelLocation.setText(ad.city);
		}

	}

	/**
	 * Gives the possibility to perform action before ViewHolder is reused.
	 */
	@Override
	public void prepareBeforeReuse() {

	}

}
