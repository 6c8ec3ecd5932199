/*
 * Inflates the default banner layout and binds its background image, body image, body text and
 * action button. Each view is wrapped in its attribute so that BannerLayout can apply the
 * parameters. Clicking the button parses the link stored in its tag and passes it to the listener.
 */
package pl.velvolin.fragments.categories.headers.dynamicbanner.layouts;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import pl.velvolin.R;
import pl.velvolin.fragments.categories.headers.dynamicbanner.attributes.ActionButtonAttribute;
import pl.velvolin.fragments.categories.headers.dynamicbanner.attributes.Attribute;
import pl.velvolin.fragments.categories.headers.dynamicbanner.attributes.BackgroundAttribute;
import pl.velvolin.fragments.categories.headers.dynamicbanner.attributes.BodyImageAttribute;
import pl.velvolin.fragments.categories.headers.dynamicbanner.attributes.BodyTextAttribute;

public class DefaultBannerLayout extends BannerLayout implements View.OnClickListener {
    Button actionButton;
    ImageView backgroundImage;
    ImageView imageBody;
    TextView textBody;

    public DefaultBannerLayout(String id, Map<String, String> params, Map<String, Object> conditions) {
        super(id, params, conditions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflating with a null parent means the root's layout parameters are not applied here.
        View view = inflater.inflate(
                R.layout.listitem_dynamicbanner_default,
                null);
        backgroundImage = (ImageView) view.findViewById(R.id.backgroundImage);
        imageBody = (ImageView) view.findViewById(R.id.imageBody);
        textBody = (TextView) view.findViewById(R.id.textBody);
        actionButton = (Button) view.findViewById(R.id.actionButton);
        // This layout handles the click itself and reads the tag that ActionButtonAttribute set.
        actionButton.setOnClickListener(this);

        return view;
    }

    @Override
    protected List<Attribute> onCreateAttributeList(Map<String, Integer> resourceMap) {
        // The list has a fixed size, and each entry is passed to the attributes in this order.
        return Arrays.<Attribute>asList(
                new BackgroundAttribute(backgroundImage, resourceMap),
                new BodyTextAttribute(textBody, resourceMap),
                new BodyImageAttribute(imageBody, resourceMap),
                new ActionButtonAttribute(actionButton, resourceMap)
        );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.actionButton) {
            Object tag = v.getTag();
            // If there is no tag, the tag is not a String, or no listener is set, the click does
            // nothing.
            if (tag instanceof String && null != mListener) {
                try {
                    // A failure while parsing or handling the link is logged and not rethrown.
                    Uri uri = Uri.parse((String) tag);
                    mListener.onBannerLayoutClickedLink(this, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
