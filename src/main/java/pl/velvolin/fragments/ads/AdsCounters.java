package pl.velvolin.fragments.ads;

import java.util.HashMap;
import java.util.Map;

import pl.velvolin.data.net.responses.MyAdListType;

/**
 * Helper class for mapping ads type to ads count.
 */
public class AdsCounters {
    /**
     * Holds at most one count per ad list type; putting a type again replaces its earlier count.
     */
    HashMap<MyAdListType, Integer> mMapping = new HashMap<>();

    public void putCount(MyAdListType type, int count) {
        mMapping.put(type, count);
    }

    public int getCount(MyAdListType type) {
        Integer count = mMapping.get(type);
        // A type never put reads as 0, so absent tabs count as empty.
        return count != null ? count : 0;
    }

    /**
     * Simple method helping to detect if user has any ad on any tab.
     *
     * @return true if user has no ad on any tab.
     */
    public boolean everyCounterIsEmpty() {
        for (Map.Entry<MyAdListType, Integer> mapEntry : mMapping.entrySet()) {
            final Integer value = mapEntry.getValue();
            if (value != null && value > 0) {
                return false;
            }
        }
        return true;
    }
}
