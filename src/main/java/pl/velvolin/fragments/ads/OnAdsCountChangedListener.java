package pl.velvolin.fragments.ads;

import pl.velvolin.data.net.responses.MyAdListType;

/**
 * Listener notified about the number of ads in a list of the given type.
 */
public interface OnAdsCountChangedListener {
    /**
     * Count is the new total for the list; AdsManagementFragment removes a tab whose count is 0.
     */
    void onAdsCountChanged(int count, MyAdListType type);
}
