/*
 * Applies entries directly to the action button as each one arrives, so nothing is left for apply.
 * Entries can set the text, text from a resource, a left icon, a background drawable or a link
 * stored in the view's tag. Unknown keys and unrecognised values leave the button unchanged.
 */
package pl.velvolin.fragments.categories.headers.dynamicbanner.attributes;

import android.text.TextUtils;
import android.widget.Button;

import java.util.Map;

import pl.velvolin.R;

public class ActionButtonAttribute extends Attribute {

    public ActionButtonAttribute(Button button, Map<String, Integer> resourceMap) {
        super(button, resourceMap);
    }

    @Override
    public void set(Map.Entry<String, String> entry) {
        String entryValue = entry.getValue();
        Button button = (Button) mView;

        String key = entry.getKey();
        if ("actionButtonText".equals(key)) {
            button.setText(entryValue);
        } else if ("actionButtonTextRes".equals(key)) {
            // A name that is not in the map is skipped, so the text from the inflated layout
            // stays. A found Integer is unboxed into setText(int) and read as a string resource
            // id.
            if (mResourceMap.containsKey(entryValue)) {
                button.setText(mResourceMap.get(entryValue));
            }
        } else if ("actionButtonIcon".equals(key)) {
            // Only the value plus sets an icon, placed at the left at its intrinsic size.
            if ("plus".equals(entryValue)) {
                button.setCompoundDrawablesWithIntrinsicBounds(
                        button.getResources().getDrawable(R.drawable.ic_plus_small),
                        null,
                        null,
                        null
                );
            }
        } else if ("actionButtonColor".equals(key)) {
            if ("blue".equals(entryValue)) {
                button.setBackgroundResource(R.drawable.button_blue_shadowed);
            } else if ("orange".equals(entryValue)) {
                button.setBackgroundResource(R.drawable.orange_button_bg);
            } else if ("pink".equals(entryValue)) {
                button.setBackgroundResource(R.drawable.pink_button_bg);
            }
        } else if ("actionButtonUri".equals(key)) {
            if (!TextUtils.isEmpty(entryValue)) {
                // DefaultBannerLayout.onClick reads the link from this tag. An empty value leaves
                // any earlier tag in place.
                button.setTag(entryValue);
            }
        }
    }

}
