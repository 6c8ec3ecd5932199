package pl.velvolin.adapters;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment adapter which allows direct reference to instantiated fragments
 */
public abstract class DirectFragmentPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    /**
     * Maps each pager position to the fragment instantiated there. An entry exists only between
     * instantiateItem and destroyItem for that position.
     */
    private SparseArray<T> registeredFragments = new SparseArray<T>();

    public DirectFragmentPagerAdapter(final FragmentManager fm) {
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

    /**
     * Get all fragments currently initialized
     *
     * @return list of fragments
     */
    public List<T> getAllInstantiatedFragments() {
        // Returns a new list each call, in ascending position order, holding only the fragments
        // registered right now.
        return asList(registeredFragments);
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // A NullPointerException from the parent's restore is printed and swallowed, so
            // callers of restoreState never see it.
            super.restoreState(state, loader);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Registers under the position, replacing any entry already stored there.
        registeredFragments.put(position, (T) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Unregistered before the parent destroys the fragment, so lookups for this position
        // return null from now on.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public static <C> List<C> asList(SparseArray<C> sparseArray) {
        // Null in gives null out; an empty array gives an empty list.
        if (sparseArray == null) return null;
        List<C> arrayList = new ArrayList<C>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++)
            arrayList.add(sparseArray.valueAt(i));
        return arrayList;
    }

}
