/*
 * Extends the base ad holder with the date, ID, view count, extra price text, a chat status icon,
 * and the user ads, report and make-offer controls. render runs the base binding first. Then, for
 * ads with an id, it fills these fields and shows report and make-offer only to viewers who do not
 * own the ad. setToPreview and setToOwn hide controls, so call them after render, which would show
 * the controls again for non-owners.
 */
package pl.velvolin.fragments.advert;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import olx.presentation.util.ViewUtils;

import org.apache.commons.lang3.StringUtils;

import pl.velvolin.R;
import pl.velvolin.data.ChatManager;
import pl.velvolin.data.ad.Ad;
import pl.velvolin.helpers.managers.UserNameManager;

public class AdDetailsHolder extends AdDetailsBaseHolder {

    private Button btnMakeAnOffer;
    public TextView online;
    private TextView date;
    private TextView adIdText;
    private TextView adViewsText;
    private Button reportAd;
    private View btnUserAds;
    private Button btnP24ContinueView;

    private View priceContainer;

    public AdDetailsHolder(View view) {
        super(view);
        priceContainer = view.findViewById(R.id.priceContainer);
        date = (TextView) view.findViewById(R.id.label_date);
        online = (TextView) view.findViewById(R.id.label_online);
        adIdText = (TextView) view.findViewById(R.id.adIdText);
        reportAd = (Button) view.findViewById(R.id.btnReport);
        adViewsText = (TextView) view.findViewById(R.id.adViewsText);
        btnMakeAnOffer = (Button) view.findViewById(R.id.btnMakeAnOffer);
        btnP24ContinueView = (Button) view.findViewById(R.id.btnP24ContinueView);
        btnUserAds = view.findViewById(R.id.btnUserAds);
    }

    /**
     * The one listener passed in goes to the map, report and make-offer buttons;
     * OnClickListenerForAd tells them apart by view id.
     */
    @Override
    public void render(Ad ad,  View.OnClickListener onClickListener) {

        super.render(ad, onClickListener);

        if (ad.id != null) {
            date.setText(ad.created);
            adIdText.setText("ID: " + ad.id);

            // INVISIBLE rather than GONE keeps the price row's space when the label is null or
            // empty.
            priceContainer.setVisibility(ad.label != null && !ad.label.equals("") ? View.VISIBLE : View.INVISIBLE);

            if(StringUtils.isBlank(ad.label_small)) {
                priceAdditionalInfo.setVisibility(View.GONE);
            } else {
                priceAdditionalInfo.setVisibility(View.VISIBLE);
                priceAdditionalInfo.setText(ad.label_small);
            }

            // setCompoundDrawables uses the drawable's own bounds, so the icon is tinted and sized
            // to 14x14 dp first, then padded 4 dp from the text.
            if (ChatManager.canChat()) {
                Drawable icon = online.getResources().getDrawable(R.drawable.ad_user);
                icon.setColorFilter(online.getResources().getColor(R.color.chat_ad_details_brownish_green), PorterDuff.Mode.SRC_ATOP);
                icon.setBounds(0, 0,
                        (int) ViewUtils.convertDpToPixel(14, online.getContext()),
                        (int) ViewUtils.convertDpToPixel(14, online.getContext()));
                online.setCompoundDrawables(icon, null, null, null);
                online.setCompoundDrawablePadding((int) ViewUtils.convertDpToPixel(4, online.getContext()));
            }

            // Only hides the button; nothing here shows it again if the holder renders another ad.
            if(ad.hide_user_ads_button) {
                btnUserAds.setVisibility(View.GONE);
            }

            // The ad counts as the viewer's own when the stored numeric user id equals the ad's. A
            // null id counts as not own, so report and make-offer are shown.
            String numericUserId = UserNameManager.getNumericUserId();
            if (numericUserId != null && numericUserId.equals(ad.numericUserId)) {
                reportAd.setVisibility(View.GONE);
                btnMakeAnOffer.setVisibility(View.GONE);
            } else {
                reportAd.setOnClickListener(onClickListener);
                reportAd.setVisibility(View.VISIBLE);
                btnMakeAnOffer.setOnClickListener(onClickListener);
                btnMakeAnOffer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setToPreview() {
        super.setToPreview();
        adIdText.setVisibility(View.GONE);
        adViewsText.setVisibility(View.GONE);
        reportAd.setVisibility(View.GONE);
        btnMakeAnOffer.setVisibility(View.GONE);
        btnUserAds.setVisibility(View.GONE);
    }

    @Override
    public void setToOwn() {
        super.setToOwn();
        reportAd.setVisibility(View.GONE);
        btnMakeAnOffer.setVisibility(View.GONE);
    }
    /**
     * Shows the counter text and also appends a Views parameter row. Each call adds another row,
     * and generateExtraViewsInLayout must have run first.
     */
    @Override
    public void setViewCount(String viewCounter) {
        if (adViewsText != null) {
            adViewsText.setText(viewCounter);
            setViews_counter(viewCounter);
        }
    }

    @Override
    public Button getBtn_contactP24(){
        return btn_contactP24;
    }

    public Button getMakeOfferButton() {
        return btnMakeAnOffer;
    }

    public Button getBtnP24ContinueView() {
        return btnP24ContinueView;
    }

    /**
     * Builds the base parameter rows first; partner info is generated after them.
     */
    @Override
    public void generateExtraViewsInLayout(Context context, LayoutInflater inflater, final Ad ad) {
        super.generateExtraViewsInLayout(context, inflater, ad);
        generateExternalPartnerInfo(context, inflater, ad);
    }

    private void generateExternalPartnerInfo(final Context context, LayoutInflater inflater, final Ad ad) {

    }

    /**
     * Inflates an ad_partner row detached from the container, the same way the parameter rows are
     * inflated.
     */
    private PartnerViewHolder inflatePartnerViewHolder(LayoutInflater inflater, LinearLayout paramsContainer) {
        PartnerViewHolder holder = new PartnerViewHolder();
        holder.root = inflater.inflate(R.layout.ad_partner, paramsContainer, false);
        holder.labelView = (TextView) holder.root.findViewById(R.id.ad_param_label);
        holder.icon = (ImageView) holder.root.findViewById(R.id.ad_partner_icon);
        return holder;
    }

    private static class PartnerViewHolder {
        private View root;
        private TextView labelView;
        private ImageView icon;
    }

}
