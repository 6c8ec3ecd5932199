/*
 * Binds a row's photo URLs to gallery pages and holds back loading the photo at index 1 until the
 * user moves toward it. loadImage skips index 1 while loadIsDelayed is set. The page listener
 * registered on the indicator clears the flag and loads that photo when page 0 is dragged slightly
 * or page 1 is selected. Selections and presses go to an optional listener together with
 * rowPosition, which the row's owner sets.
 */
package pl.velvolin.adapters;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import pl.velvolin.android.views.indicator.PageIndicator;
import pl.velvolin.helpers.PicassoHelper;

public class ListGalleryRowPagerAdapter extends BaseGalleryRowPagerAdapter {
    private PageIndicator pager;
    private GalleryRowItemListener listener;
    private int rowPosition;
    /**
     * True from construction and again after each setImages, so every new photo list waits for its
     * second image.
     */
    private boolean loadIsDelayed = true;

    ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // load the delayed photo once the user starts swiping towards the item at position 1
            if (position == 0 && positionOffset > 0.003 && loadIsDelayed) {
                View firstPosition = imageViews.get(1);
                // If the view for index 1 does not exist yet, the flag stays set, so a later
                // scroll event or selecting page 1 retries the load.
                if (firstPosition == null) {
                    return;
                }
                loadIsDelayed = false;
                loadFirstPositionPhoto();
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Covers reaching page 1 when the scroll path has not already loaded it; clearing the
            // flag before loading stops a second load of the same photo.
            if (position == 1 && loadIsDelayed) {
                loadIsDelayed = false;
                loadFirstPositionPhoto();
            }
            if (listener != null) {
                listener.onGalleryRowItemSelected(rowPosition, position);
            }
        }
    };

    public ListGalleryRowPagerAdapter(Context context, List<String> photos, PageIndicator pager) {
        super(context, photos);
        this.pager = pager;
        pager.setOnPageChangeListener(pageListener);
    }

    public void setRowPosition(int rowPosition) {
        this.rowPosition = rowPosition;
    }


    @Override
    public void setImages(List<String> photos) {
        super.setImages(photos);
        loadIsDelayed = true;
    }

    public void setLoadIsDelayed(boolean isDelayed) {
        loadIsDelayed = isDelayed;
    }

    public void setGalleryRowItemPressedListener(GalleryRowItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loadImage(String url, ImageView imageView, int position) {
        if (position != 1 || !loadIsDelayed) { // position 1 is not loaded while its load is delayed
            PicassoHelper.loadImage(url, imageView);
        }
    }

    @Override
    protected void galleryViewPressed(View v, int position) {
        if (listener != null) {
            listener.onGalleryRowItemPressed(rowPosition, position);
        }
    }

    /**
     * Reads index 1 from both imageViews and photos, so it needs at least two photos; both callers
     * reach it only through events that imply a page at index 1.
     */
    private void loadFirstPositionPhoto() {
        ImageView view = imageViews.get(1);
        PicassoHelper.loadImage(photos.get(1), view);
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    public interface GalleryRowItemListener {
        void onGalleryRowItemPressed(int rowPosition, int listItemPosition);

        void onGalleryRowItemSelected(int rowPosition, int listItemPosition);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Returning POSITION_NONE makes the ViewPager drop and recreate every page on
     * notifyDataSetChanged, so a new photo list rebinds all pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
