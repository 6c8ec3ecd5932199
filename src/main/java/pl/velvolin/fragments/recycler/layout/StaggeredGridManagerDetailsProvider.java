/*
 * Turns the per-span first and last visible positions of a StaggeredGridLayoutManager into one
 * first (the minimum) and one last (the maximum) position. The two arrays are allocated on first
 * use and kept, so a failed lookup returns the previous call's result.
 */
package pl.velvolin.fragments.recycler.layout;

import android.support.v7.widget.StaggeredGridLayoutManager;

import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.lang3.ArrayUtils;

public class StaggeredGridManagerDetailsProvider extends BaseLayoutManagerDetailsProvider {

    protected int [] firstsPositions;
    protected int [] lastPositions;

    public StaggeredGridManagerDetailsProvider(StaggeredGridLayoutManager manager) {
        super(manager);
    }

    @Override
    public StaggeredGridLayoutManager getManager() {
        return (StaggeredGridLayoutManager) mManager;
    }

    @Override
    public int getFirstVisibleItem() {
        if (firstsPositions == null) firstsPositions = new int[getManager().getSpanCount()];
        try {
            getManager().findFirstVisibleItemPositions(firstsPositions);
        } catch (Exception e) {
            // ignored, previous positions are used
        }
        // With three spans reporting 4, 3 and 5, the first visible item is 3.
        return findMin(firstsPositions);
    }

    @Override
    public int getLastVisibleItem() {
        if (lastPositions == null) lastPositions = new int[getManager().getSpanCount()];
        try {
            getManager().findLastVisibleItemPositions(lastPositions);
        } catch (Exception e) {
            // ignored, previous positions are used
        }
        // Spans reporting 10, 12 and 11 give 12 as the last visible item.
        return findMax(lastPositions);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        getManager().scrollToPositionWithOffset(position, offset);
    }

    @Override
    public int getNoOfSpan() {
        return getManager().getSpanCount();
    }

    /**
     * Boxes the ints so Collections can compare them; an empty array makes Collections.max throw
     * NoSuchElementException, as Collections.min does below.
     */
    public static int findMax(int[] array) {
        Integer intArray[] = ArrayUtils.toObject(array);
        return Collections.max( Arrays.asList(intArray) );
    }

    public static int findMin(int[] array) {
        Integer intArray[] = ArrayUtils.toObject(array);
        return Collections.min( Arrays.asList(intArray) );
    }
}
