/*
 * Contract for building a view holder around an inflated view, with the holder kind chosen by a
 * marker interface class token.
 */
package pl.velvolin.holders.factories;

import android.view.View;

import pl.velvolin.holders.ads.BaseViewHolder;
import pl.velvolin.holders.types.AdHolderViewType;

public interface AdViewHolderFactory {
	<T extends AdHolderViewType> BaseViewHolder createViewHolder(View view, Class<T> viewHolderType);
}
