/*
 * Keeps a position-indexed map of the fragments that a FragmentStatePagerAdapter currently has
 * live, so callers can reach a page's fragment directly. instantiateItem records each fragment as
 * the pager creates or reattaches it. destroyItem drops the entry before the base class tears the
 * page down, so lookups return null for pages that are not instantiated.
 */
package pl.velvolin.adapters;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class DirectStateFragmentPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    /**
     * Entries live from instantiateItem to destroyItem for the same position; get on any other
     * position yields null.
     */
    private SparseArray<T> registeredFragments = new SparseArray<T>();

    public DirectStateFragmentPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    /**
     * Get Fragment from position of view pager
     *
     * @param position position of view pager
     * @return Fragment associated with given position, or null if it is not instantiated
     */
    public T getFragmentFromPosition(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public T instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, (T) fragment);
        return (T) fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * A NullPointerException raised while the base class restores saved fragments is printed and
     * swallowed, so the pager keeps whatever the base class restored before the exception.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}
