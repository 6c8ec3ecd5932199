/*
 * Ad pager that adds one trailing loading page while more ads exist than are loaded. totalSize is
 * the full count. While totalSize exceeds the loaded list size, getCount adds one, and getItem
 * returns a loading fragment for that extra position. Tracking values set by setTrackData go into
 * each ad fragment created after the call.
 */
package pl.velvolin.adapters.adverts;

import android.support.v4.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.advert.BaseAdFragment;

public class AdFragmentPageAdapterLoadable extends AdFragmentPageAdapter {

    protected int totalSize;
    protected boolean trackPresses;
    protected boolean openedFromCategory;
    protected String referrer;

    public AdFragmentPageAdapterLoadable(FragmentManager fm, CopyOnWriteArrayList<Ad> adverts, int totalSize) {
        super(fm, adverts);
        this.totalSize = totalSize;
    }

    @Override
    public BaseAdFragment getItem(int position) {
        if (position < adverts.size()) {
            return TablicaApplication.getApp().getRouting()
                    .OLXAppBaseAdFragmentNewInstance(adverts.get(position), position, !isLast(position), trackPresses, openedFromCategory, referrer);
        } else {
            // Only reached for the extra position, which equals the loaded size.
            return TablicaApplication.getApp().getRouting().OLXAppBaseAdFragmentNewInstanceLoading(position);
        }
    }

    /**
     * Only affects fragments built afterwards; existing pages keep the values they were made with.
     */
    public void setTrackData(boolean trackPresses, boolean openedFromCategory, String referrer) {
        this.trackPresses = trackPresses;
        this.openedFromCategory = openedFromCategory;
        this.referrer = referrer;
    }

    @Override
    protected boolean isLast(int position) {
        int size = super.getCount();
        // With 5 loaded and totalSize 20 the bound is 6, so position 4 is not last because the
        // loading page follows; with totalSize 5 it is last.
        return position + 1 >= (totalSize > adverts.size() ? size + 1 : size);
    }

    @Override
    public int getCount() {
        return totalSize > adverts.size() ? super.getCount() + 1 : super.getCount();
    }
}
