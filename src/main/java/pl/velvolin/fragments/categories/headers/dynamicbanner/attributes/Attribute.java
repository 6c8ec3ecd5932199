/*
 * Base for banner attributes. The layout passes every parameter entry to set, then calls apply
 * once after all entries are seen; apply does nothing unless overridden.
 */
package pl.velvolin.fragments.categories.headers.dynamicbanner.attributes;

import android.view.View;

import java.util.Map;

public abstract class Attribute {
    protected View mView;
    protected Map<String, Integer> mResourceMap;

    public Attribute(View view, Map<String, Integer> resourceMap) {
        mView = view;
        mResourceMap = resourceMap;
    }

    public abstract void set(Map.Entry<String, String> entry);

    public void apply() {
    }
}
