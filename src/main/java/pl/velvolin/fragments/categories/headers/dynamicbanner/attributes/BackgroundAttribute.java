/*
 * Stores the background URL, resource and color from the entries, for AbstractImageAttribute.apply
 * to render later. Entries are only stored here.
 */
package pl.velvolin.fragments.categories.headers.dynamicbanner.attributes;

import android.widget.ImageView;

import java.util.Map;

public class BackgroundAttribute extends AbstractImageAttribute {

    public BackgroundAttribute(ImageView view, Map<String, Integer> resourceMap) {
        super(view, resourceMap);
    }

    @Override
    public void set(Map.Entry<String, String> entry) {
        String entryValue = entry.getValue();

        String key = entry.getKey();
        if ("backgroundUrl".equals(key)) {
            mImageUrl = entryValue;
        } else if ("backgroundRes".equals(key)) {
            // A name that is not in the map leaves mImageRes at its earlier value, which is zero
            // by default.
            if (mResourceMap.containsKey(entryValue)) {
                mImageRes = mResourceMap.get(entryValue);
            }
        } else if ("backgroundColor".equals(key)) {
            mColor = entryValue;
        }
    }
}
