/*
 * Collection helpers: finding keys missing from a list, finding old items with no matching new
 * item under a custom comparator, listing a SparseArray's values, and looking up a key by its
 * value.
 */
package pl.norravia.android.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapCollectionUtils {

	public static <T> ArrayList<T> getKeysListWhichAreNotOnTheList(final Map<T, ?> map, final ArrayList<T> list) {
		return getKeysListWhichAreNotOnTheList(map.keySet(), list);
	}

	public static <T> ArrayList<T> getKeysListWhichAreNotOnTheList(final Set<T> keySet, final ArrayList<T> list) {
		final ArrayList<T> newList = new ArrayList<T>();
		for (final T t : keySet) {
			// contains is a linear scan, so the cost is keys times list size.
			if (!list.contains(t)) {
				newList.add(t);
			}
		}
		return newList;
	}

	/**
	 * Matches values of two possibly different types. This two-argument equals does not override
	 * Object.equals.
	 */
	public static interface Comparator<T, X> {
		public boolean equals(final T t, final X x);
	}

	/**
	 * For example, with old [1, 2, 3], new ["1", "3"] and a comparator on string form, the result
	 * is [2]. It costs old size times new size comparisons.
	 */
	public static <T, X> ArrayList<T> getListOfRemovedItems(final ArrayList<T> oldList, final ArrayList<X> newList, final Comparator<T, X> comparator) {
		final ArrayList<T> removedItems = new ArrayList<T>();
		// Adds an old item when the comparator matches it with no new item.
		for (int i = 0; i < oldList.size(); i++) {
			final T oldT = oldList.get(i);
			boolean found = false;
			for (final X t : newList) {
				if (comparator.equals(oldT, t)) {
					found = true;
					break;
				}
			}
			if (!found) {
				removedItems.add(oldT);
			}
		}
		return removedItems;
	}

	public static <C> List<C> asList(final SparseArray<C> sparseArray) {
		// A null input returns null, not an empty list.
		if (sparseArray == null)
			return null;

		// Values come out in ascending key order, because SparseArray indices are sorted by key.
		List<C> arrayList = new ArrayList<C>(sparseArray.size());
		for (int i = 0; i < sparseArray.size(); i++)
			arrayList.add(sparseArray.valueAt(i));

		return arrayList;
	}

	public static <T, E> T getKeyByValue(Map<T, E> map, E value) {
		for (Map.Entry<T, E> entry : map.entrySet()) {
			// Returns the key of the first match in the map's iteration order. A null value throws
			// NullPointerException here.
			if (value.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return null;
	}

}
