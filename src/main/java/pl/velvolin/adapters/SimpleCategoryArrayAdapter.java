/*
 * Shows category rows with a name, an optional counter, a next arrow for categories that have
 * children, and an icon picked from a static table keyed by category id. The level and isAdding
 * values given to the constructor steer the binding: level decides whether the first row is bold,
 * and isAdding swaps in the adding name and leaves the counter untouched. Rows are recycled
 * through a CategoryViewHolder kept in the view's tag. Each bind resets the typeface, the arrow
 * and the icon visibility, so none of these carries over from the previous category.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import pl.velvolin.R;
import pl.velvolin.data.category.SimpleCategory;
import pl.velvolin.holders.CategoryViewHolder;

public class SimpleCategoryArrayAdapter extends ArrayAdapter<SimpleCategory> {
	protected static class IconMap {
		public IconMap(int iconRes, int colorRes) {
			this.iconRes = iconRes;
			this.colorRes = colorRes;
		}
		public int iconRes;
		public int colorRes;
	}
	
	/**
	 * Shared by this adapter and its subclass; colorRes is not read here, and only the subclass
	 * applies it as a tint.
	 */
	protected static Map<String, IconMap> ICON_MAP;
	
	static {
		Map<String, IconMap> aMap = new HashMap<String, SimpleCategoryArrayAdapter.IconMap>();

		aMap.put("1", new IconMap(R.drawable.category_mobilephone, R.color.category_cellphonestablets));
		aMap.put("5", new IconMap(R.drawable.category_computer, R.color.category_computers));
		aMap.put("16", new IconMap(R.drawable.category_consumer, R.color.category_consumerelectronics));
		aMap.put("52", new IconMap(R.drawable.category_home, R.color.category_homeandfurniture));
		aMap.put("77", new IconMap(R.drawable.category_health, R.color.category_healthandbeauty));
		aMap.put("87", new IconMap(R.drawable.category_clothing, R.color.category_clothingandaccessories));
		aMap.put("94", new IconMap(R.drawable.category_books, R.color.category_sportsandhobbies));
		aMap.put("134", new IconMap(R.drawable.category_baby, R.color.category_babystuffandtoys));
		aMap.put("137", new IconMap(R.drawable.category_realestate, R.color.category_realestate));
		aMap.put("146", new IconMap(R.drawable.category_automotives, R.color.category_carsandautomotives));
		aMap.put("173", new IconMap(R.drawable.category_service, R.color.category_services));
		aMap.put("244", new IconMap(R.drawable.category_jobs, R.color.category_jobs));
		aMap.put("265", new IconMap(R.drawable.category_business, R.color.category_businessandearningopportunities));
		aMap.put("43", new IconMap(R.drawable.category_pets, R.color.category_petsandanimals));
		aMap.put("306", new IconMap(R.drawable.category_construction, R.color.category_construction));
		aMap.put("313", new IconMap(R.drawable.category_heavy_machinery, R.color.category_heavymachinery));
		aMap.put("148", new IconMap(R.drawable.category_motorcycles, R.color.category_motorcycle));

		aMap.put("322", new IconMap(R.drawable.icon_category_pets_animalsmc, R.color.icon_category_pets_animals));

		// Wrapped read-only after filling, so the shared static table cannot be changed through
		// ICON_MAP.
		ICON_MAP = Collections.unmodifiableMap(aMap);
	}

	private LayoutInflater mInflater;
	private int level = 0;
	/**
	 * Pixel distance the counter slides in from, read once from a dimension resource.
	 */
	private int translationLength;
	private boolean isAdding;
	
	public SimpleCategoryArrayAdapter(Context context, int textViewResourceId, ArrayList<SimpleCategory> objects, int level, boolean isAdding) {
		super(context, textViewResourceId, objects);
		mInflater = LayoutInflater.from(context);
		translationLength = context.getResources().getDimensionPixelSize(R.dimen.category_list_count_translation_length);
		this.level  = level;
		this.isAdding = isAdding;
	}


	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// True when the list handed back a recycled row, which is the only case in which the
		// counter animation below can run.
		boolean wasRow;
		CategoryViewHolder holder;
		if (v == null) {
			wasRow = false;
			holder = new CategoryViewHolder();

			v = mInflater.inflate(R.layout.listitem_category, null);

			holder.row = v;
			holder.name = (TextView) v.findViewById(R.id.name);
			holder.counter = (TextView) v.findViewById(R.id.counter);
			holder.icon = (ImageView) v.findViewById(R.id.icon);
			holder.next = (ImageView) v.findViewById(R.id.next);

			v.setTag(holder);

		} else {
			wasRow = true;
			holder = (CategoryViewHolder) v.getTag();
		}
		SimpleCategory scat = getItem(position);
		boolean addingStrPrepared = false;

		// set custom adding string ?
		if (isAdding && scat.addingName != null) {
			holder.name.setText(scat.addingName);
			addingStrPrepared = true;
		}
		if(addingStrPrepared == false) {
			holder.name.setText(scat.name);
		}
		// set bold on root category
		if(position == 0 && level > 0) {
			holder.name.setTypeface(null, Typeface.BOLD);
		} else {
			// Typeface is reset for every other row, so a recycled view that held the bold first
			// row does not stay bold.
			holder.name.setTypeface(null);
		}
		
		// The length check reads the counter text left from the previous binding, before it is
		// replaced below; the counter fades from alpha 0 to 1 and slides from translationLength to
		// 0 over 500 ms.
		if (wasRow == true && holder.counter.getText().length() < 1) {
			// if had no text but now have, then show with nice animation
			AnimatorSet set = new AnimatorSet();
			set.playTogether(
					ObjectAnimator.ofFloat(holder.counter, "alpha", 0f, 1f),
					ObjectAnimator.ofFloat(holder.counter, "translationX", translationLength, 0f));
			set.setDuration(500).start();
		}
		
		if (isAdding) {
			// do not touch counter if we're in adding mode
		}
		else if (scat.label != null && scat.counter != null) {
			// The label is a template: label "{count} ads" with counter "12" shows "12 ads";
			// without both, the raw counter is shown.
			holder.counter.setText(scat.label.replace("{count}", scat.counter));
		}
		else {
			holder.counter.setText(scat.counter);
		}

		if (scat.childrenCount > 0) {
			holder.next.setVisibility(View.VISIBLE);
		} else {
			holder.next.setVisibility(View.GONE);
		}
		
		// The icon appears only when the id is in ICON_MAP and the category asks for it; otherwise
		// the view is hidden, so unmapped ids take no space.
		if (ICON_MAP.containsKey(scat.id) && scat.showIcon) {
			IconMap icon = ICON_MAP.get(scat.id);
			
			if (icon.iconRes != 0)
				holder.icon.setImageResource(icon.iconRes);

			holder.icon.setVisibility(View.VISIBLE);
			
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		

		return v;
	}
}
