/*
 * Drives a settings list made of mixed rows: headers, plain items, toggle items, option items,
 * separators and loading placeholders. Callers fill it through clear and add, and neither calls
 * notifyDataSetChanged, so the caller has to do that after changing rows. Each row reports its
 * SettingsRowType, whose ordinal doubles as the view type. getView sends the row to a per-type
 * builder that inflates or recycles a layout and binds it through a tag-held view holder. Toggle
 * rows link their model and their on-screen holder in both directions, so a change made to the
 * model reaches the visible switch.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.velvolin.R;

public class SettingsAdapter extends BaseAdapter {

	/**
	 * Each constant's ordinal is used as the list view type and the constant count as the view
	 * type count, so adding a constant widens both with no further changes.
	 */
	public static enum SettingsRowType {
		HEADER,
		ITEM,
		ITEM_TOGGLE,
		ITEM_OPTIONS,
		SEPARATOR,
		LOADING,
		ERROR_RETRY
	}

	/**
	 * Identifies which setting a row stands for; getItemTypePosition searches the rows by this
	 * value.
	 */
	public static enum SettingItemType {
		PROFILE_LOADER,
		NAME,
		LOCATION,
		TRUST_VERIFICATION,
		PASSWORD,
		DEACTIVATE_ACCOUNT,
		CHANGE_MOBILE,
		CHANGE_EMAIL,
		EMAIL_NOTIFICATIONS,
		PUSH_NOTIFICATIONS,
		FB_CONNECT,
		WALLET,
	}

	/**
	 * Base row; enabled decides whether the list treats the row as clickable, and header,
	 * separator and loading rows override isEnabled to always return false.
	 */
	public static abstract class SettingsRow {
		abstract public SettingsRowType getRowType();
		protected boolean enabled;
		public boolean isEnabled() {
			return enabled;
		}
	}

	/**
	 * Item rows are enabled unless the five-argument constructor is given false; subclasses reuse
	 * these fields and only change the row type.
	 */
	public static class SettingsItem extends SettingsRow {
		public SettingItemType type;
		public int iconRes;
		public String label;
		public String sublabel;
		@Override
		public SettingsRowType getRowType() {
			return SettingsRowType.ITEM;
		}
		public SettingsItem(SettingItemType type, int iconRes, String label) {
			this.type = type;
			this.iconRes = iconRes;
			this.label = label;
			this.enabled = true;
		}
		public SettingsItem(SettingItemType type, int iconRes, String label, String sublabel) {
			this.type = type;
			this.iconRes = iconRes;
			this.label = label;
			this.sublabel = sublabel;
			this.enabled = true;
		}
		public SettingsItem(SettingItemType type, int iconRes, String label, String sublabel, boolean enabled) {
			this.type = type;
			this.iconRes = iconRes;
			this.label = label;
			this.sublabel = sublabel;
			this.enabled = enabled;
		}
	}

	public static class SettingsItemOptions extends SettingsItem {
		@Override
		public SettingsRowType getRowType() {
			return SettingsRowType.ITEM_OPTIONS;
		}
		public SettingsItemOptions(SettingItemType type, int iconRes, String label) {
			super(type, iconRes, label);
		}
	}

	public static class SettingsItemToggle extends SettingsItem {
		public boolean checked;
		/**
		 * Set by getItemToggleView to the holder currently showing this item, and cleared when
		 * that holder is bound to another item.
		 */
		public ToggleListener toggleListener;
		@Override
		public SettingsRowType getRowType() {
			return SettingsRowType.ITEM_TOGGLE;
		}
		public SettingsItemToggle(SettingItemType type, int iconRes, String label, boolean checked) {
			super(type, iconRes, label);
			this.checked = checked;
		}
		public static interface ToggleListener {
			public void onToggleChanged(boolean checked);
		}
		/**
		 * Updates the model first, then mirrors the value onto the bound switch, if any; with no
		 * row on screen only the field changes, and the next bind reads it.
		 */
		public void setChecked(boolean checked) {
			this.checked = checked;
			if (this.toggleListener != null)
				this.toggleListener.onToggleChanged(checked);
		}
	}

	public static class SettingsHeader extends SettingsRow {
		public String label;
		@Override
		public SettingsRowType getRowType() {
			return SettingsRowType.HEADER;
		}

		@Override
		public boolean isEnabled() {
			return false;
		}

		public SettingsHeader(String label) {
			this.label = label;
		}
	}

	public static class SettingsSeparator extends SettingsRow {
		@Override
		public SettingsRowType getRowType() {
			return SettingsRowType.SEPARATOR;
		}

		@Override
		public boolean isEnabled() {
			return false;
		}
	}

	public static class SettingsLoading extends SettingsRow {
		@Override
		public SettingsRowType getRowType() {
			return SettingsRowType.LOADING;
		}

		@Override
		public boolean isEnabled() {
			return false;
		}
	}

	
	private LayoutInflater inflater;
	/**
	 * Row order here is display order; positions from the list index straight into it, so getItem
	 * throws for a position out of range.
	 */
	private ArrayList<SettingsRow> rows = new ArrayList<SettingsAdapter.SettingsRow>();

	public SettingsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void clear() {
		rows.clear();
	}

	public void add(SettingsRow row) {
		rows.add(row);
	}

	public void add(List<SettingsRow> rows) {
		this.rows.addAll(rows);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public SettingsRow getItem(int position) {
		return rows.get(position);
	}

	/**
	 * Linear scan returning the index of the first SettingsItem whose type matches, toggle and
	 * options rows included, or -1 if none does; for rows [header, NAME item, PASSWORD toggle],
	 * PASSWORD gives 2.
	 */
	public int getItemTypePosition(SettingItemType type) {
		int pos = 0;
		
		for (SettingsRow row : rows) {
			if (row instanceof SettingsItem && ((SettingsItem)row).type == type)
				return pos;
			pos++;
		}
		
		return -1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The list only hands back a recycled view made for the same view type, so a convertView
	 * reaching a builder below carries the tag that builder set.
	 */
	@Override
	public int getItemViewType(int position) {
		return getItem(position).getRowType().ordinal();
	}

	@Override
	public int getViewTypeCount() {
		return SettingsRowType.values().length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View ret = null;
		switch (getItem(position).getRowType()) {
		case HEADER:
			ret = getHeaderView(position, convertView, parent);
			break;
		case ITEM:
			ret = getItemView(position, convertView, parent);
			break;
		case ITEM_TOGGLE:
			ret = getItemToggleView(position, convertView, parent);
			break;
		case ITEM_OPTIONS:
			ret = getItemOptionsView(position, convertView, parent);
			break;
		case SEPARATOR:
			ret = getSeparatorView(position, convertView, parent);
			break;
		case LOADING:
			ret = getLoadingView(position, convertView, parent);
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Delegates to the row, so headers, separators and loading rows cannot be clicked.
	 */
	@Override
	public boolean isEnabled(int position) {
		return getItem(position).isEnabled();
	}

	private View getHeaderView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_settings_header, parent, false);
			// The header layout holds one text view, so the tag stores it directly instead of a
			// holder object.
			convertView.setTag(convertView.findViewById(R.id.text));
		}

		TextView headerTextView = (TextView)convertView.getTag();

		SettingsHeader header = (SettingsHeader) getItem(position);

		headerTextView.setText(header.label);

		return convertView;
	}

	public static class SettingsItemViewHolder {
		public ImageView iconImage;
		public TextView label;
		public TextView sublabel;
	}

	private View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_settings_item, parent, false);
			SettingsItemViewHolder viewHolder = new SettingsItemViewHolder();

			viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.label = (TextView) convertView.findViewById(R.id.label);
			viewHolder.sublabel = (TextView) convertView.findViewById(R.id.sublabel);
			
			convertView.setTag(viewHolder);

		}

		SettingsItemViewHolder viewHolder = (SettingsItemViewHolder)convertView.getTag();

		SettingsItem item = (SettingsItem) getItem(position);

		// A zero icon resource clears the image so a recycled row does not keep the previous row's
		// icon.
		if (item.iconRes != 0)
			viewHolder.iconImage.setImageResource(item.iconRes);
		else
			viewHolder.iconImage.setImageDrawable(null);

		viewHolder.label.setText(item.label);
		
		// Null or empty sublabels hide the view with GONE, so no empty space is kept for it.
		if (!TextUtils.isEmpty(item.sublabel)) {
			viewHolder.sublabel.setText(item.sublabel);
			viewHolder.sublabel.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.sublabel.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Doubles as the item's toggle listener, so calling setChecked on the bound model updates this
	 * holder's switch.
	 */
	public static class SettingsItemToggleViewHolder implements SettingsItemToggle.ToggleListener {
		public ImageView iconImage;
		public TextView label;
		public CompoundButton toggle;
		/**
		 * Remembers which item this holder last registered on, so that link can be undone when the
		 * view is recycled.
		 */
		private SettingsItemToggle boundItem;

		@Override
		public void onToggleChanged(boolean checked) {
			toggle.setChecked(checked);
		}
	}

	private View getItemToggleView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_settings_item_toggle, parent, false);
			SettingsItemToggleViewHolder viewHolder = new SettingsItemToggleViewHolder();

			viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.label = (TextView) convertView.findViewById(R.id.label);
			viewHolder.toggle = (CompoundButton) convertView.findViewById(R.id.toggle);
			
			convertView.setTag(viewHolder);

		}

		SettingsItemToggleViewHolder viewHolder = (SettingsItemToggleViewHolder)convertView.getTag();

		SettingsItemToggle item = (SettingsItemToggle) getItem(position);

		viewHolder.iconImage.setImageResource(item.iconRes);
		viewHolder.label.setText(item.label);
		viewHolder.toggle.setChecked(item.checked);

		// Before binding a new item, drop the listener from the previous item, but only if it
		// still points to this holder; otherwise setChecked on an item scrolled away would flip
		// the switch now showing a different row. Example: a holder shows item A and is recycled
		// for item B; A's listener is cleared, so A.setChecked(true) leaves B's switch alone.
		if (viewHolder.boundItem != null && viewHolder.boundItem.toggleListener == viewHolder)
			viewHolder.boundItem.toggleListener = null;
		viewHolder.boundItem = item;
		item.toggleListener = viewHolder;
		
		return convertView;
	}

	public static class SettingsItemOptionsViewHolder {
		public ImageView iconImage;
		public TextView label;
	}

	private View getItemOptionsView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_settings_item_options, parent, false);
			SettingsItemOptionsViewHolder viewHolder = new SettingsItemOptionsViewHolder();

			viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.label = (TextView) convertView.findViewById(R.id.label);
			
			convertView.setTag(viewHolder);
		}

		SettingsItemOptionsViewHolder viewHolder = (SettingsItemOptionsViewHolder)convertView.getTag();

		SettingsItemOptions item = (SettingsItemOptions) getItem(position);

		viewHolder.iconImage.setImageResource(item.iconRes);
		viewHolder.label.setText(item.label);
		
		return convertView;
	}

	/**
	 * Separator and loading rows carry no data, so a recycled view is returned as is.
	 */
	private View getSeparatorView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			 convertView = inflater.inflate(R.layout.listitem_settings_separator, parent, false);
		}
		
		return convertView;
	}

	private View getLoadingView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			 convertView = inflater.inflate(R.layout.listitem_loading, parent, false);
		}
		
		return convertView;
	}
}
