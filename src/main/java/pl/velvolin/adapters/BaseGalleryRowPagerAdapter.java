/*
 * Pages a list of photo URLs in a ViewPager, creating one center-cropped image view per page and
 * loading it through PicassoHelper. Pages are tracked by position in imageViews, added in
 * instantiateItem and removed in destroyItem, so stopLoadingImagesTasks can reach every page that
 * currently exists. Taps go through galleryViewPressed to an optional listener, and subclasses can
 * override loadImage or galleryViewPressed.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import pl.norravia.android.views.ImageViewWithoutRequestLayout;
import pl.velvolin.helpers.PicassoHelper;

public class BaseGalleryRowPagerAdapter extends PagerAdapter {

    public interface GalleryRowItemListener {
        void onGalleryRowItemPressed(int position);
    }

    /**
     * Keyed by page position, it holds only pages that the pager has created and not yet
     * destroyed.
     */
    protected SparseArray<ImageView> imageViews = new SparseArray<>();
    protected List<String> photos = new ArrayList<>();
    protected Context context;
    private GalleryRowItemListener listener;

    public BaseGalleryRowPagerAdapter(Context context, List<String> photos) {
        this.context = context;
        // The list is kept by reference, so the caller's later edits change the page count and
        // contents.
        this.photos = photos;
    }

    public void setImages(List<String> imagesStringUrls) {
        // This only swaps the list; the pager picks up the new images after notifyDataSetChanged.
        photos = imagesStringUrls;
    }

    public void setGalleryRowItemPressedListener(GalleryRowItemListener listener) {
        this.listener = listener;
    }

    public void stopLoadingImagesTasks() {
        for (int i = 0; i < imageViews.size(); i++) {
            int key = imageViews.keyAt(i);
            View view = imageViews.get(key);
            // Each existing page has its animation cleared, and no page is removed.
            view.clearAnimation();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageViewWithoutRequestLayout imageView = new ImageViewWithoutRequestLayout(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadImage(photos.get(position), imageView, position);
        imageViews.put(position, imageView);
        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryViewPressed(v, position);
            }
        });

        return imageView;
    }

    protected void loadImage(String photoUrl, ImageView imageView, int position) {
        PicassoHelper.loadImage(photoUrl, imageView);
    }

    protected void galleryViewPressed(View view, int position) {
        if (listener != null) {
            listener.onGalleryRowItemPressed(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        ImageView imageView = imageViews.get(position);
        imageViews.remove(position);

        ((ViewPager) container).removeView((View) view);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the image view itself as the page key, so equality with the view
        // identifies the page.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // replaced photo list shows fresh images.
        return POSITION_NONE;
    }

}
