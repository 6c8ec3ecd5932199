/*
 * Stores the body image URL and resource from the entries and renders them through the shared
 * image logic. It then makes the view visible if either was given.
 */
package pl.velvolin.fragments.categories.headers.dynamicbanner.attributes;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public class BodyImageAttribute extends AbstractImageAttribute {

    public BodyImageAttribute(ImageView view, Map<String, Integer> resourceMap) {
        super(view, resourceMap);
    }

    @Override
    public void set(Map.Entry<String, String> entry) {
        String entryValue = entry.getValue();

        String key = entry.getKey();
        if ("bodyImageUrl".equals(key)) {
            mImageUrl = entryValue;
        } else if ("bodyImageRes".equals(key)) {
            if (mResourceMap.containsKey(entryValue)) {
                mImageRes = mResourceMap.get(entryValue);
            }
        }
    }
    @Override
    public void apply() {
        // This class has no color key, so mColor stays null and the base color branch is never
        // taken.
        super.apply();
        //Show image when we have image res or url
        if (!TextUtils.isEmpty(mImageUrl) || 0 != mImageRes) {
            // The view is only ever made visible here, never hidden, so its starting visibility
            // comes from the inflated layout.
            mView.setVisibility(View.VISIBLE);
        }
    }
}
