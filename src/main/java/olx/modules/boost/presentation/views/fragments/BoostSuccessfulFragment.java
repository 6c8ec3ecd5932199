/*
 * Shows the result of a successful boost purchase for one ad: its photo and title, the package
 * duration, the new expiry date and two buttons. A static factory packs one of two response
 * models, the ad, the package and a flag into the arguments. onCreate unpacks them and uses the
 * flag to decide which response field the shared "model" key fills. onCreateView then binds the
 * views and reads whichever response field the flag selected, so the flag passed in has to match
 * the overload that was used.
 */
package olx.modules.boost.presentation.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import olx.modules.boost.data.models.response.BoostPackageModel;
import olx.modules.boost.data.models.response.BoostPurchaseModel;
import olx.modules.boost.data.models.response.BoostSuccessModel;
import olx.presentation.BaseProgressFragment;

import ph.com.ralbevo.app.R;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.logic.myad.AdControllerDetails;
import pl.velvolin.tracker.mixpanel.events.boost.TapManageAdsPaymentSuccessEvent;

public class BoostSuccessfulFragment extends BaseProgressFragment {
    private ImageView adPhotoSuccess;
    private TextView adTitleBoostSuccess;
    private TextView adRemainingDays;
    private TextView adBoostExpirationDate;
    private Button btnAdPerformance;
    private Button btnBackToManageAds;
    /**
     * Filled only when the flag is false; otherwise it stays null.
     */
    private BoostSuccessModel.Data successResponse;
    /**
     * Filled only when the flag is true; otherwise it stays null.
     */
    private BoostPurchaseModel.Data successResponseOLXGOLD;
    private AdControllerDetails ad;
    private BoostPackageModel.Data.Indexes packageItem;
    /**
     * Read from the arguments in onCreate; it decides which of the two response fields every later
     * read uses.
     */
    private boolean mIsOLXGold;

    /**
     * Builds the fragment for the regular success response. The value goes under "model", the same
     * key the other overload uses, so only the flag tells the two apart later.
     */
    public static BoostSuccessfulFragment startFragment(BoostSuccessModel.Data successResponse,
                                                        AdControllerDetails ad,
                                                        BoostPackageModel.Data.Indexes packageItem,
                                                        boolean isOLXGold) {
        BoostSuccessfulFragment fragment = new BoostSuccessfulFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", successResponse);
        args.putParcelable("ad", ad);
        args.putBoolean("mIsOLXGold", isOLXGold);
        args.putParcelable("packageItem", packageItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the same argument layout as the other overload but carries the purchase response; pair
     * it with a true flag so onCreate stores it in the matching field.
     */
    public static BoostSuccessfulFragment startFragment(BoostPurchaseModel.Data successResponse,
                                                        AdControllerDetails ad,
                                                        BoostPackageModel.Data.Indexes packageItem,
                                                        boolean isOLXGold) {
        BoostSuccessfulFragment fragment = new BoostSuccessfulFragment();
        Bundle args = new Bundle();
        args.putParcelable("model", successResponse);
        args.putParcelable("ad", ad);
        args.putBoolean("mIsOLXGold", isOLXGold);
        args.putParcelable("packageItem", packageItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing to inject, because all data arrives through the arguments.
     */
    @Override
    protected void performInjection() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading here keeps the fields filled when the system recreates the fragment, since
        // arguments survive recreation.
        mIsOLXGold = getArguments().getBoolean("mIsOLXGold");
        ad = getArguments().getParcelable("ad");
        packageItem = getArguments().getParcelable("packageItem");
        if (mIsOLXGold) {
            successResponseOLXGOLD =
                    getArguments().getParcelable("model");
        } else {
            successResponse =
                    getArguments().getParcelable("model");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_success_boost, container, false);
        adTitleBoostSuccess = (TextView) v.findViewById(R.id.adTitleBoostSuccess);
        adRemainingDays = (TextView) v.findViewById(R.id.adRemainingDays);
        adBoostExpirationDate = (TextView) v.findViewById(R.id.adBoostExpirationDate);
        btnAdPerformance = (Button) v.findViewById(R.id.btnAdPerformance);
        btnBackToManageAds = (Button) v.findViewById(R.id.btnBackToManageAds);

        adPhotoSuccess = (ImageView) v.findViewById(R.id.adPhotoSuccess);
        // The photo is shown after a successful load and removed from the layout on failure, so a
        // broken image leaves no blank space.
        PicassoHelper.loadImage(ad.photo, adPhotoSuccess, new Callback() {
            @Override
            public void onSuccess() {
                adPhotoSuccess.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                adPhotoSuccess.setVisibility(View.GONE);
            }
        });

        adTitleBoostSuccess.setText(ad.title);
        // The package duration fills the placeholder in the header string resource.
        adRemainingDays.setText(getResources().getString(R.string.boost_success_header_2, packageItem.duration));
        try {
            // The server sends a 24-hour value. The display pattern writes it with the full month
            // name, a 12-hour clock and an AM/PM marker, so a time of 14:30:00 shows as 02:30:00
            // PM.
            DateFormat formatBoostExpitiationDate =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat formatDate =
                    new SimpleDateFormat("MMMM dd, yyyy hh:mm:ss aa");
            // A null expiry leaves the label as the layout set it.
            if (mIsOLXGold) {
                if (successResponseOLXGOLD.newExpiryDate != null) {
                    Date date = formatBoostExpitiationDate.parse(successResponseOLXGOLD.newExpiryDate);
                    adBoostExpirationDate.setText(formatDate.format(date));
                }
            } else {
                if (successResponse.newExpiryDate != null) {
                    Date date = formatBoostExpitiationDate.parse(successResponse.newExpiryDate);
                    adBoostExpirationDate.setText(formatDate.format(date));
                }
            }
        } catch (ParseException ex) {
            // An unparseable expiry is only logged: the label keeps its previous text and the rest
            // of the view still binds.
            ex.printStackTrace();
        }
        btnAdPerformance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If the selected response has no link, the tap does nothing.
                if (mIsOLXGold) {
                    if (successResponseOLXGOLD.adPerformanceLink != null)
                        TablicaApplication.getApp().getRouting().startWebViewActivity(getContext(),
                                successResponseOLXGOLD.adPerformanceLink, getString(R.string.olx_philippines), true);
                } else {
                    if (successResponse.adPerformanceLink != null)
                        TablicaApplication.getApp().getRouting().startWebViewActivity(getContext(),
                                successResponse.adPerformanceLink, getString(R.string.olx_philippines), true);
                }
            }
        });
        btnBackToManageAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracks the tap, then closes the hosting activity, which returns the user to the
                // screen that launched it.
                new TapManageAdsPaymentSuccessEvent().track();
                getActivity().finish();
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * No setup is needed beyond what onCreate and onCreateView do.
     */
    @Override
    protected void initialize() {

    }
}
