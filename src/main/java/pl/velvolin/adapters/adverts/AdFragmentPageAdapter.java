/*
 * Pager adapter that builds one ad fragment per advert through the application's routing. The
 * constructor and setAdverts first remove, in place from the caller's list, every ad whose title
 * equals the test placeholder text, ignoring case. setAdverts then tells the pager to refresh.
 * Each fragment is told whether more pages follow, via isLast.
 */
package pl.velvolin.adapters.adverts;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.adapters.DirectFragmentPagerAdapter;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.fragments.advert.BaseAdFragment;

public class AdFragmentPageAdapter extends DirectFragmentPagerAdapter<BaseAdFragment> {

    protected CopyOnWriteArrayList<Ad> adverts;

    public AdFragmentPageAdapter(FragmentManager fm, CopyOnWriteArrayList<Ad> adverts) {
        super(fm);
        // The index steps back after each removal so the element shifted into slot i is checked
        // too. For example, with placeholders at 0 and 1, i goes 0, -1, 0 and both are removed. A
        // null list is stored as is.
        if (adverts != null) {
            for (int i = 0; i < adverts.size(); i++) {
                if (adverts.get(i).title != null)
                    if (adverts.get(i).title.equalsIgnoreCase("This is test placeholder"))
                        adverts.remove(i--);
            }
        }
        this.adverts = adverts;
    }

    public void setAdverts(CopyOnWriteArrayList<Ad> adverts) {
        if (adverts != null) {
            for (int i = 0; i < adverts.size(); i++) {
                if (adverts.get(i).title != null)
                    if (adverts.get(i).title.equalsIgnoreCase("This is test placeholder"))
                        adverts.remove(i--);
            }
        }
        this.adverts = adverts;

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The third argument is true for every page except the last.
        return TablicaApplication.getApp().getRouting()
                .OLXAppBaseAdFragmentNewInstance(adverts.get(position), position, !isLast(position), false, false, null);
    }

    /**
     * True at the final index or beyond; for 3 ads, position 2 gives 3 >= 3.
     */
    protected boolean isLast(int position) {
        return position + 1 >= adverts.size();
    }

    @Override
    public int getCount() {
        return adverts.size();
    }
}
