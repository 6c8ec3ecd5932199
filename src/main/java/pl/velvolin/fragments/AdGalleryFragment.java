/*
 * Pages through a list of photo URLs in a ViewPager, each page an ImageView that Picasso fills.
 * newInstance packs the title, the URLs and the start index into the arguments, and onCreateView
 * unpacks them and attaches the adapter. The start index is applied only on a fresh start. A
 * page-change listener and one direct call keep the action bar's title and subtitle in step with
 * the shown page.
 */
package pl.velvolin.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pl.velvolin.R;

/**
 * The ad's photos full screen, one per page, starting at the tapped one; the action bar shows the
 * ad's title and which photo of how many is shown.
 */
public class AdGalleryFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreateView.
     */
    private static final String ARG_TITLE = "adTitle";
    private static final String ARG_PHOTOS = "photos";
    private static final String ARG_POSITION = "currentPosition";

    private ArrayList<String> photos;
    private String adTitle;
    private ViewPager pager;

    public static AdGalleryFragment newInstance(String adTitle, ArrayList<String> photos, int position) {
        AdGalleryFragment fragment = new AdGalleryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, adTitle);
        args.putStringArrayList(ARG_PHOTOS, photos);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        photos = args.getStringArrayList(ARG_PHOTOS);
        // A missing list becomes empty, so the adapter reports zero pages and the subtitle gets 1
        // and 0.
        if (photos == null) {
            photos = new ArrayList<String>();
        }
        adTitle = args.getString(ARG_TITLE);
        View view = inflater.inflate(R.layout.fragment_ad_gallery, container, false);
        pager = (ViewPager) view.findViewById(R.id.adGalleryPager);
        pager.setAdapter(new PhotosAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // After recreation ViewPager restores its own page, so the start index is applied only the
        // first time; false skips the scroll animation.
        if (savedInstanceState == null) {
            pager.setCurrentItem(args.getInt(ARG_POSITION, 0), false);
        }
        // Sets the bar for the page shown at start, which may be reached with no page change
        // (index 0, for one), so the listener may never fire for it.
        showPosition(pager.getCurrentItem());
        return view;
    }

    /**
     * Does nothing unless the host is an AppCompatActivity with a support action bar. Pages are
     * 0-based, so page 2 of 5 photos shows as 3 of 5 through ui_photo_of.
     */
    private void showPosition(int position) {
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(adTitle);
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setSubtitle(getString(R.string.ui_photo_of, position + 1, photos.size()));
        }
    }

    private class PhotosAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(Color.BLACK);
            // Picasso loads the URL asynchronously and sets the image once it arrives, after this
            // view is already returned.
            Picasso.with(container.getContext()).load(photos.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page's view, so the cast holds and the page leaves the pager.
            container.removeView((View) object);
        }
    }
}
