/*
 * Shows a banner image in an ImageView from a URL, a resource id or a color string, which
 * subclasses collect in set before apply runs. A URL is used first, then a resource, then a color.
 * When a URL is present, the resource or else the color is used only as the placeholder and error
 * image.
 */
package pl.velvolin.fragments.categories.headers.dynamicbanner.attributes;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Map;

public abstract class AbstractImageAttribute extends Attribute {
    /**
     * Zero means no resource, and apply tests against 0.
     */
    protected Integer mImageRes = 0;
    protected String mImageUrl = null;
    protected String mColor = null;

    public AbstractImageAttribute(ImageView view, Map<String, Integer> resourceMap) {
        super(view, resourceMap);
    }

    @Override
    public void apply() {
        ImageView imageView = (ImageView) mView;
        if (!TextUtils.isEmpty(mImageUrl)) {
            RequestCreator picassoRequest = Picasso.with(imageView.getContext()).load(mImageUrl);
            if (mImageRes != 0) {
                picassoRequest.placeholder(mImageRes);
                picassoRequest.error(mImageRes);
            } else if (!TextUtils.isEmpty(mColor)) {
                try {
                    // Color.parseColor throws on strings it does not recognise; the catch logs it,
                    // and the URL still loads without a placeholder.
                    int color = Color.parseColor(mColor);
                    picassoRequest.placeholder(new ColorDrawable(color));
                    picassoRequest.error(new ColorDrawable(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            picassoRequest.into(imageView);
        } else if (mImageRes != 0) {
            imageView.setImageResource(mImageRes);
        } else if (!TextUtils.isEmpty(mColor)) {
            try {
                imageView.setBackgroundColor(Color.parseColor(mColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
