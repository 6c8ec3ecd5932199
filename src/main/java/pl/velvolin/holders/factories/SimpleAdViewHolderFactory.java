/*
 * Maps each of the two known marker types to its view holder class, wrapping the given view.
 */
package pl.velvolin.holders.factories;

import android.view.View;

import pl.velvolin.holders.ads.BaseViewHolder;
import pl.velvolin.holders.ads.CompactAdViewHolder;
import pl.velvolin.holders.ads.GridAdViewHolder;
import pl.velvolin.holders.types.AdHolderViewType;
import pl.velvolin.holders.types.CompactAdHolderViewType;
import pl.velvolin.holders.types.GridAdHolderViewType;

public class SimpleAdViewHolderFactory implements AdViewHolderFactory {
	@Override
	public <T extends AdHolderViewType> BaseViewHolder createViewHolder(View view, Class<T> viewHolderType) {
		// Matching uses exact Class equality, so a sub-interface of either marker falls through to
		// null; a null type throws here.
		if (viewHolderType.equals(CompactAdHolderViewType.class)) {
			return new CompactAdViewHolder(view);
		} else if (viewHolderType.equals(GridAdHolderViewType.class)) {
			return new GridAdViewHolder(view);
		}
		// Any other marker class yields null, so callers must check the result.
		return null;
	}
}
