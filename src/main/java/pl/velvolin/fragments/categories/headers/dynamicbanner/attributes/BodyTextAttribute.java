/*
 * Sets the body text directly, either from a literal value or from a string resource looked up by
 * name.
 */
package pl.velvolin.fragments.categories.headers.dynamicbanner.attributes;

import android.widget.TextView;

import java.util.Map;

public class BodyTextAttribute extends Attribute {

    public BodyTextAttribute(TextView view, Map<String, Integer> resourceMap) {
        super(view, resourceMap);
    }

    @Override
    public void set(Map.Entry<String, String> entry) {
        String entryValue = entry.getValue();

        String key = entry.getKey();
        if ("bodyText".equals(key)) {
            ((TextView) mView).setText(entryValue);
        } else if ("bodyTextRes".equals(key)) {
            // Unknown names are skipped. A found Integer goes to setText(int) as a resource id,
            // and if both keys are present, whichever entry is set last wins.
            if (mResourceMap.containsKey(entryValue)) {
                ((TextView) mView).setText(mResourceMap.get(entryValue));
            }
        }
    }

}
