/*
 * Extends the state-saving fragment pager adapter so callers can reach the fragments that
 * currently exist for its pages. instantiateItem records each fragment under its position and
 * destroyItem removes it, so the map holds only pages the pager has created and not yet destroyed.
 */
package pl.norravia.android.fragments.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class DirectStateFragmentPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private SparseArray<T> registeredFragments;

    public DirectStateFragmentPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        registeredFragments = new SparseArray<>();
    }

    public T getFragmentFromPosition(int position) {
        return registeredFragments.get(position);
    }

    public List<T> getAllInstantiatedFragments() {
        return asList(registeredFragments);
    }


    @Override
    public T instantiateItem(ViewGroup container, int position) {
        // The cast is unchecked, so subclasses must create fragments of type T.
        T fragment = (T) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Once removed, getFragmentFromPosition returns null for this page until the pager creates
        // it again.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for null input; values come out in ascending key order, so the list follows
     * page position.
     */
    public static <C> List<C> asList(SparseArray<C> sparseArr) {
        if (sparseArr == null)
            return null;
        List<C> arrayList = new ArrayList<C>(sparseArr.size());
        for (int i = 0; i < sparseArr.size(); i++)
            arrayList.add(sparseArr.valueAt(i));
        return arrayList;
    }
}
