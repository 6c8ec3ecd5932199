/*
 * Binds one ad's details to an already inflated detail layout. The constructor looks up the
 * widgets once. render fills the title, price, description, place and map button, and separate
 * calls build the parameter rows, the view counter row and the photo pager. Subclasses extend
 * render and override the no-op hooks such as setToPreview and setToOwn. All parameter rows go
 * into the shared paramsContainer in call order. generateExtraViewsInLayout must run before
 * setViews_counter, because it stores the inflater that method reuses. Gallery taps flow from the
 * pager adapter through photoPressListener to the OpenGalleryListener given in
 * prepareImageViewAdapter.
 */
package pl.velvolin.fragments.advert;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pl.velvolin.R;
import pl.velvolin.adapters.BaseGalleryRowPagerAdapter;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.helpers.Helpers;
import pl.velvolin.tracker.mixpanel.events.ReadmoreEvent;
import pl.velvolin.widgets.layouts.NestedNotifyingScrollView;

public class AdDetailsBaseHolder {
    protected View rootView;

    protected ImageView p24_logo;

    protected Button btn_contactP24;


    protected boolean userLocationEnabled = true;

    /**
     * Set once the pager has an adapter; after that, prepareImageViewAdapter calls only swap the
     * listener.
     */
    private boolean            galleryAdapterIsSet = false;
    private ViewPager          galleryPager;
    private TabLayout          tabDots;
    private View               noPhoto;
    private ImageView          slider_left;
    private ImageView          slider_right;
    private RelativeLayout     slider_navigation_wrapper;
    private ImageView          highlighted;
    private TextView           title;
    private TextView           price;
    protected TextView         priceAdditionalInfo;
    private TextView           txtcondition;
    protected LinearLayout     paramsContainer;
    private TextView           description;
    private TextView           readmoretxt;
    private View               gradient_white;
    private View               btnMap;
    private TextView           cityName;

    private LinearLayout       shareLayout;
    protected boolean            isReadmoreOpen;

    private ImageButton shareViaFb;
    private ImageButton shareLink;
    private ImageButton shareGeneric;

    /**
     * Replaced on every prepareImageViewAdapter call; photoPressListener reads it at tap time, so
     * the newest listener gets each tap.
     */
    private OpenGalleryListener galleryListener;

    private NestedNotifyingScrollView scrollView;

    private LinearLayout scrollViewInternalLayout;

    /**
     * Receives the pager position of a tapped photo.
     */
    public interface OpenGalleryListener {
        void onPhotoPressed(int position);
    }

    /**
     * Forwards adapter taps to whichever galleryListener is current when the tap happens.
     */
    BaseGalleryRowPagerAdapter.GalleryRowItemListener photoPressListener = new BaseGalleryRowPagerAdapter
            .GalleryRowItemListener() {
        @Override
        public void onGalleryRowItemPressed(int position) {
            galleryListener.onPhotoPressed(position);
        }

    };

    /**
     * Looks up the widgets once from the inflated detail layout, and later methods reuse these
     * references. The scroll view is called right away, so the layout must contain
     * adScrollContent. cityName and highlighted are null-checked in render and may be absent.
     */
    public AdDetailsBaseHolder(View view) {
        rootView = view;
        isReadmoreOpen = false;

        title = (TextView) view.findViewById(R.id.title);
        price = (TextView) view.findViewById(R.id.price);

        priceAdditionalInfo = (TextView) view.findViewById(R.id.price_details);

        paramsContainer = (LinearLayout) view.findViewById(R.id.paramsContainer);

        slider_navigation_wrapper = (RelativeLayout) view.findViewById(R.id.slider_navigation_wrapper);

        btnMap = view.findViewById(R.id.btnMap);

        cityName = (TextView) view.findViewById(R.id.cityName);

        txtcondition = (TextView) view.findViewById(R.id.txtcondition);

        description = (TextView) view.findViewById(R.id.adDescription);
        readmoretxt = (TextView) view.findViewById(R.id.readmoretxt);
        gradient_white = view.findViewById(R.id.gradient_white);

        noPhoto = view.findViewById(R.id.nophoto);

        galleryPager = (ViewPager) view.findViewById(R.id.galleryPager);
        tabDots = (TabLayout) view.findViewById(R.id.tabDots);

        highlighted = (ImageView) view.findViewById(R.id.highlighted);

        slider_left = (ImageView) view.findViewById(R.id.slider_left);
        slider_right = (ImageView) view.findViewById(R.id.slider_right);

        scrollView = (NestedNotifyingScrollView) view.findViewById(R.id.adScrollContent);
        scrollView.setAllowFocusingChildren(false);

        scrollViewInternalLayout = (LinearLayout) view.findViewById(R.id.fullAdContainer);

        shareViaFb = (ImageButton) view.findViewById(R.id.shareViaFb);
        shareLink = (ImageButton) view.findViewById(R.id.shareLink);
        shareGeneric = (ImageButton) view.findViewById(R.id.shareGeneric);
        shareLayout = (LinearLayout) view.findViewById(R.id.shareLayout);

        // Wired once here; the arrows read the pager's current item at tap time, so they still
        // work when the adapter is set later.
        setClickSliderleft();
        setClickSliderRight();

    }

    public View getRootView() {
        return rootView;
    }

    public void setShareLayoutVisibility(int visibility){
        shareLayout.setVisibility(visibility);
    }

    public int getShareLayoutVisibility(){
        return shareLayout.getVisibility();
    }

    public void setRatingVisibility(Boolean visibility) {
        if (visibility != null && visibility) {
            // no rating view in this holder
        }
    }


    public void setP24_logoVisibility(Boolean visibility) {
        if (visibility != null && visibility) {
            p24_logo.setVisibility(View.VISIBLE);
        } else {
            p24_logo.setVisibility(View.GONE);
        }
    }


    public void setShareGenericOnClickListener(View.OnClickListener onClickListener) {
        shareGeneric.setOnClickListener(onClickListener);
    }

    public void setShareViaFbOnClickListener(View.OnClickListener onClickListener) {
        shareViaFb.setOnClickListener(onClickListener);
    }

    public void setShareLinkGenericOnClickListener(View.OnClickListener onClickListener) {
        shareLink.setOnClickListener(onClickListener);
    }

    /**
     * Moves the pager back one page; ViewPager clamps out-of-range positions, so on the first page
     * a tap leaves it in place.
     */
    public void setClickSliderleft() {
        slider_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryPager.setCurrentItem(galleryPager.getCurrentItem() - 1);
            }
        });
    }

    /**
     * Mirror of setClickSliderleft: forward one page, clamped at the last page.
     */
    public void setClickSliderRight() {

        slider_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                galleryPager.setCurrentItem(galleryPager.getCurrentItem() + 1);
            }

        });
    }

    /**
     * Makes the read more link expand the description in place, as render does for short texts,
     * and track a ReadmoreEvent carrying the category.
     */
    public void setReadmoreEvent(final String categoryID, final String user_id) {
        readmoretxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Raises the line cap to 500, the same value render uses for descriptions shown in
                // full.
                description.setMaxLines(500);
                gradient_white.setVisibility(gradient_white.GONE);
                readmoretxt.setVisibility(readmoretxt.GONE);
                ReadmoreEvent readmoreEvent = new ReadmoreEvent();
                readmoreEvent.setAdCategory(categoryID);
                readmoreEvent.track();
            }

        });
    }


    /**
     * Fills the basic fields only when ad.id is set; otherwise nothing is touched and an error is
     * logged. The given listener goes to the map button, and subclasses attach the same listener
     * to other buttons.
     */
    public void render(Ad ad, View.OnClickListener mapOnClickListener) {

        if (ad.id != null) {

            title.setText(Html.fromHtml(ad.title));
            price.setText(ad.label);
            description.setText(ad.description);

            // Rewired on every render so the read more event carries the current ad's category.
            setReadmoreEvent(ad.categoryId, ad.user_id);

            // Counts line breaks. split drops trailing empty pieces, so "a\nb\nc" gives 3 pieces
            // and 2 breaks, and trailing breaks are not counted. ad.description must be non-null
            // here.
            int descriptionNewLinesCount = ad.description.split("\\n").length - 1;

            // The text is shown in full with no link only when it has at most 5 breaks and at most
            // 250 characters. For example, 4 breaks with 300 characters, or 6 breaks with 100
            // characters, both keep the gradient and the read more link.
            if (descriptionNewLinesCount <= 5) {
                if (ad.description.length() <= 250) {
                    description.setMaxLines(500);
                    gradient_white.setVisibility(gradient_white.GONE);
                    readmoretxt.setVisibility(readmoretxt.GONE);
                } else {
                    gradient_white.setVisibility(gradient_white.VISIBLE);
                    readmoretxt.setVisibility(readmoretxt.VISIBLE);

                }
            } else {
                gradient_white.setVisibility(gradient_white.VISIBLE);
                readmoretxt.setVisibility(readmoretxt.VISIBLE);

            }

            // With a place name the label reads "place, city"; otherwise it shows just the city.
            if (cityName != null) {
                if (ad.place != null && !TextUtils.isEmpty(ad.place.name)) {
                    cityName.setText(String.format("%s, %s", ad.place.name, ad.city));
                } else {
                    cityName.setText(ad.city);
                }
            }
            if (highlighted != null) {
                highlighted.setVisibility(ad.highlighted ? View.VISIBLE : View.GONE);
            }
            btnMap.setOnClickListener(mapOnClickListener);
        } else {
            Log.e("Error", "AdDetailsBaseHolder");
        }
    }


    /**
     * The hooks below do nothing here; AdDetailsHolder overrides the ones its layout supports.
     */
    public void setToPreview() {
        //do nothing
    }

    public void setToOwn() {

    }

    public void setViewCount(String viewCounter) {

    }

    public void setUserOnlineStatus(boolean userLocationEnabled, String online_status) {
        //do nothing
    }

    public void setUserOnlineVisibility(boolean visibility){
        //do nothing
    }

    /**
     * The base holder has no contact button, so callers get null here.
     */
    public Button getBtn_contactP24() {
        //do nothing
        return  null;
    }
    protected LayoutInflater inflater;
    /**
     * Stores the inflater for later setViews_counter calls, then builds the parameter rows.
     */
    public void generateExtraViewsInLayout(Context context, LayoutInflater inflater, final Ad ad){
        this.inflater = inflater;
        generateParamsViewsInLayout(inflater,ad);
    }



    /**
     * Appends a "Views" row after the existing rows and strips a "Views:" prefix from the counter,
     * so "Views: 12" shows " 12". It uses the inflater stored by generateExtraViewsInLayout, so it
     * must run after that. Each call adds another row.
     */
    public void setViews_counter(String counter) {

            final ParamViewHolder paramViewHolder = inflateAdParamViewHolder(inflater,this.paramsContainer);
            paramViewHolder.labelView.setText(Html.fromHtml(Helpers.convertSup("Views")));
            paramViewHolder.valueView.setText(Html.fromHtml(Helpers.convertSup(counter.replace("Views:", ""))));
            this.paramsContainer.addView(paramViewHolder.root);
    }
    /**
     * Adds one label/value row per parameter whose first element is not "Condition"; a Condition
     * pair sets txtcondition instead. Entries with fewer than two elements add no row. After the
     * last entry an "Ad ID" row follows, so a null or empty list gets no ID row either. Labels and
     * values go through Helpers.convertSup and Html.fromHtml.
     */
    public void generateParamsViewsInLayout(LayoutInflater inflater, final Ad ad) {
        if (ad != null && ad.params != null) {
            for (int i = 0; i < ad.params.size(); ++i) {
                String[] param = ad.params.get(i);
                if(!param[0].equals("Condition")){
                final ParamViewHolder paramViewHolder = inflateAdParamViewHolder(inflater,paramsContainer);
                if (param.length > 1) {
                    String label = param[0];
                    String value = param[1];

                        paramViewHolder.labelView.setText(Html.fromHtml(Helpers.convertSup(label)));
                        paramViewHolder.valueView.setText(Html.fromHtml(Helpers.convertSup(value)));
                        paramsContainer.addView(paramViewHolder.root);

                }}else if (param.length > 1){ txtcondition.setText(param[1]);}
                // Checked inside the loop so the ID row lands after every parameter row; it is
                // added even when the last entry was Condition.
                if (i == ad.params.size() - 1) {
                    final ParamViewHolder paramViewHolder = inflateAdParamViewHolder(inflater,paramsContainer);
                    paramViewHolder.labelView.setText(Html.fromHtml(Helpers.convertSup("Ad ID")));
                    paramViewHolder.valueView.setText(Html.fromHtml(Helpers.convertSup(ad.id)));
                    paramsContainer.addView(paramViewHolder.root);
                }
            }
        }
    }
    /**
     * Inflates one ad_param row with the container as parent for its layout params but not
     * attached, so callers must addView it themselves.
     */
    protected ParamViewHolder inflateAdParamViewHolder(LayoutInflater inflater, LinearLayout paramsContainer) {


        ParamViewHolder paramViewHolder = new ParamViewHolder();
        paramViewHolder.root = inflater.inflate(R.layout.ad_param, paramsContainer, false);
        paramViewHolder.labelView = (TextView) paramViewHolder.root.findViewById(R.id.ad_param_label);
        paramViewHolder.valueView = (TextView) paramViewHolder.root.findViewById(R.id.ad_param_value);
        return paramViewHolder;
    }
    /**
     * Like setViews_counter, but it uses the caller's inflater and container and a localized
     * label, and shows the counter unchanged.
     */
    public void addCountViewToParams(final Context context, LayoutInflater inflater, LinearLayout paramsContainer, String viewCounter) {

        final ParamViewHolder paramViewHolder = inflateAdParamViewHolder(inflater,paramsContainer);
        paramViewHolder.labelView.setText(Html.fromHtml(Helpers.convertSup(context.getString(R.string.views))));
        paramViewHolder.valueView.setText(Html.fromHtml(Helpers.convertSup(viewCounter)));
        paramsContainer.addView(paramViewHolder.root);
    }

    /**
     * Holds an inflated row and its two text views so callers can fill them before adding root.
     */
    private static class ParamViewHolder {
        private View root;
        private TextView labelView;
        private TextView valueView;
    }

    public NestedNotifyingScrollView getScrollView() {
        return scrollView;
    }

    public int getScrollY() {
        return scrollView.getScrollY();
    }

    /**
     * Replaces all padding of the inner layout; left, top and right become 0.
     */
    public void setScrollViewInternalLayoutBottomPadding(int padding) {
        scrollViewInternalLayout.setPadding(0, 0, 0, padding);
    }

    /**
     * Sets the tap listener on every call but builds the pager only once. The first call with at
     * least one image creates the adapter, shows the pager, jumps to ad.galleryPosition and links
     * the dots. With no images it shows the placeholder and leaves the flag unset, so a later call
     * with images can still build the pager.
     */
    public void prepareImageViewAdapter(Context context, ArrayList<String> images, Ad ad, final OpenGalleryListener galleryListener){
        this.galleryListener = galleryListener;
        if (!galleryAdapterIsSet) {
            if (images.size() > 0) {

                BaseGalleryRowPagerAdapter mPagerAdapter = new BaseGalleryRowPagerAdapter(context, null);
                mPagerAdapter.setImages(images);
                mPagerAdapter.setGalleryRowItemPressedListener(photoPressListener);
                noPhoto.setVisibility(View.GONE);
                galleryPager.setVisibility(View.VISIBLE);
                galleryPager.setAdapter(mPagerAdapter);
                // Placed after setAdapter so the stored position falls within the adapter's pages.
                galleryPager.setCurrentItem(ad.galleryPosition);
                tabDots.setupWithViewPager(galleryPager, true);
                galleryAdapterIsSet = true;
                // A single photo hides the dots and arrows with INVISIBLE, which keeps their space
                // in the layout.
                if (images.size() == 1) {
                        tabDots.setVisibility(View.INVISIBLE);
                        slider_navigation_wrapper.setVisibility(View.INVISIBLE);
                } else {
                        tabDots.setVisibility(View.VISIBLE);
                        slider_navigation_wrapper.setVisibility(View.VISIBLE);
                }

            } else {
                galleryPager.setVisibility(View.GONE);
                noPhoto.setVisibility(View.VISIBLE);
            }
        }
    }
}
