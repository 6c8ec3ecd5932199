/*
 * Extends the category list with three extra row kinds, section headers, a loading placeholder and
 * suggested categories, while plain categories still go through the parent's getView.
 * getItemViewType picks the row kind from the item's runtime class, and getView routes each of the
 * four view types to its own builder. Suggested rows show their own name alongside the root
 * category name. They resolve the root category on demand so they can reuse the parent's ICON_MAP
 * for an icon tinted with the mapped color. Header items can be written to and read from a Parcel.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.data.category.Category;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.data.category.SuggestedCategory;
import pl.velvolin.logic.Categories;

public class SuggestedCategoryArrayAdapter extends SimpleCategoryArrayAdapter  {

	/**
	 * getViewTypeCount returns 4, and the list needs every view type to be below that count, so a
	 * new constant also needs the count raised.
	 */
	private static final int VIEW_TYPE_HEADER = 0;
	private static final int VIEW_TYPE_LOADING = 1;
	private static final int VIEW_TYPE_SUGGESTED_ITEM = 2;
	private static final int VIEW_TYPE_ITEM = 3;
	
	
	public SuggestedCategoryArrayAdapter(Context context, ArrayList<SimpleCategory> objects, int level, boolean isAdding) {
		// The layout id handed to ArrayAdapter is not used for rows here; every getView path
		// inflates its own layout.
		super(context, android.R.layout.simple_list_item_1, objects, level, isAdding);
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}
	
	@Override
	public int getItemViewType(int position) {
		SimpleCategory cat = getItem(position);

		// Checked in this order: header, loading, suggested; anything else, including a plain
		// SimpleCategory, is an ordinary category row.
		if (cat instanceof SimpleCategoryHeader)
			return VIEW_TYPE_HEADER;
		else if (cat instanceof SimpleCategoryLoading)
			return VIEW_TYPE_LOADING;
		else if (cat instanceof SuggestedCategory)
			return VIEW_TYPE_SUGGESTED_ITEM;
		else
			return VIEW_TYPE_ITEM;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View ret = null;
		switch (getItemViewType(position)) {
		case VIEW_TYPE_HEADER:
			ret = getHeaderView(position, convertView, parent);
			break;
		case VIEW_TYPE_LOADING:
			ret = getLoadingView(position, convertView, parent);
			break;
		case VIEW_TYPE_SUGGESTED_ITEM:
			ret = getSuggestedItemView(position, convertView, parent);
			break;
		case VIEW_TYPE_ITEM:
			ret = super.getView(position, convertView, parent);
			break;
		default:
			break;
		}
		return ret;
	}

	public static class SimpleCategoryLoading extends SimpleCategory {
		public SimpleCategoryLoading() {
			// The loading layout is inflated without any binding, so this adapter does not show
			// this name.
			this.name = "Loading..";
		}
	}


	public static class SimpleCategoryHeader extends SimpleCategory implements Parcelable {
		@JsonProperty("label")
		protected String label;

		public SimpleCategoryHeader(String label) {
			super();
			this.label = label;
			// name mirrors the label so code that reads the name of any SimpleCategory sees the
			// header text.
			this.name = label;
		}

		public String getLabel() {
			return this.label;
		}

		public void setLabel(String label) {
			this.label = label;
		}
		
		public final static Creator<SimpleCategoryHeader> CREATOR = new Creator<SimpleCategoryHeader>() {
			@Override
			public SimpleCategoryHeader createFromParcel(Parcel source) {
				return new SimpleCategoryHeader(source);
			}

			@Override
			public SimpleCategoryHeader[] newArray(int size) {
				return new SimpleCategoryHeader[size];
			}		
		};		
		
		/**
		 * Reads the parent's fields first, then label and name, matching the write order in
		 * writeToParcel; changing one order without the other would misread the parcel.
		 */
		public SimpleCategoryHeader(Parcel source) {
			super(source);
			label = source.readString();
			name = source.readString();
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(label);
			dest.writeString(name);
		}
	}

	private View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The header layout keeps a single label view, stored directly as the tag.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_section_header, null);
			convertView.setTag(convertView.findViewById(R.id.label));
		}

		TextView label = (TextView)convertView.getTag();

		SimpleCategoryHeader cat = (SimpleCategoryHeader) getItem(position);

		label.setText(cat.getLabel());

		return convertView;
	}


	private View getLoadingView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_loading, null);

		return convertView;
	}


	private static class SuggestedCategoryViewHolder {
		public View row;
		public TextView name;
		public TextView rootname;
		public ImageView icon;
	}


	private View getSuggestedItemView(int position, View convertView,
			ViewGroup parent) {

		SuggestedCategoryViewHolder holder;

		if (convertView == null) {
			holder = new SuggestedCategoryViewHolder();

			convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_suggested_category, null);

			holder.row = convertView;
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.rootname = (TextView) convertView.findViewById(R.id.rootname);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);

			convertView.setTag(holder);

		} else {
			holder = (SuggestedCategoryViewHolder) convertView.getTag();
		}

		SuggestedCategory scat = (SuggestedCategory) getItem(position);

		holder.name.setText(scat.name);
		holder.rootname.setText(scat.getRootCategoryName());

		// The root category is looked up by name on first display and cached on the item. If the
		// lookup fails it stays null, and the icon is left empty.
		if (scat.rootCategory == null) {
			Category rootcat = Categories.getRootCategoryByName(getContext(), scat.getRootCategoryName());
			if (rootcat != null)
				scat.rootCategory = new SimpleCategory(rootcat);
		}
		
		// Cleared before binding so a recycled row does not keep the previous row's icon or tint
		// when the root category is unknown or unmapped.
		holder.icon.setImageDrawable(null);
		holder.icon.clearColorFilter();
		if (scat.rootCategory != null && ICON_MAP.containsKey(scat.rootCategory.id)) {
			IconMap icon = ICON_MAP.get(scat.rootCategory.id);
			
			Resources r = getContext().getResources();

			if (icon.iconRes != 0)
				holder.icon.setImageResource(icon.iconRes);
	
			// Unlike the parent, this applies the mapped colorRes as a color filter, tinting the
			// icon with the category color.
			holder.icon.setColorFilter(r.getColor(icon.colorRes));
		}
		
		return convertView;

	}
}
