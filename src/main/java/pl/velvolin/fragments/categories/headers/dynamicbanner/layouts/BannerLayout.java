/*
 * Base for dynamic banners built from a map of string parameters. inflate stores the context, asks
 * the subclass for its view, then builds the subclass's attribute list, passes every parameter to
 * every attribute and applies each attribute once. onCreateView must run before
 * onCreateAttributeList, because subclasses bind there the views the attributes wrap. The id and
 * conditions are only stored and returned, and subclasses report link clicks through the listener.
 */
package pl.velvolin.fragments.categories.headers.dynamicbanner.layouts;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.velvolin.fragments.categories.headers.dynamicbanner.attributes.Attribute;

public abstract class BannerLayout {
    protected Map<String, String> mParams;
    protected Map<String, Object> mConditions;
    protected BannerLayoutListener mListener;
    protected Context mContext;
    protected String mId;

    public BannerLayout(String id, Map<String, String> params, Map<String, Object> conditions) {
        mId = id;
        mParams = params;
        mConditions = conditions;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    public Map<String, Object> getConditions() {
        return mConditions;
    }

    public String getId() {
        return mId;
    }

    public void setListener(BannerLayoutListener listener) {
        mListener = listener;
    }

    public View inflate(Context context, Map<String, Integer> resourceMap) {
        mContext = context;
        View view = onCreateView(LayoutInflater.from(context));
        setupViewParams(mParams, resourceMap);
        return view;
    }

    protected void setupViewParams(Map<String, String> params, Map<String, Integer> resourceMap) {
        List<Attribute> attributeList = onCreateAttributeList(resourceMap);

        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // Each attribute ignores keys it does not know, so every entry goes to every attribute.
        // When two keys set the same property, such as a text and a text resource, the map's
        // iteration order decides which one wins.
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            for (Attribute attribute : attributeList) {
                attribute.set(entry);
            }
        }
        // apply runs only after all entries are set, so the image attributes can choose between a
        // URL, a resource and a color.
        for (Attribute attribute : attributeList) {
            attribute.apply();
        }
    }

    protected List<Attribute> onCreateAttributeList(Map<String, Integer> resourceMap) {
        // The default list is empty, so a subclass that does not override this ignores its params.
        return new ArrayList<>();
    }

    abstract public View onCreateView(LayoutInflater inflater);

    public interface BannerLayoutListener {
        public void onBannerLayoutClickedLink(BannerLayout bannerLayout, Uri uri);
    }
}
