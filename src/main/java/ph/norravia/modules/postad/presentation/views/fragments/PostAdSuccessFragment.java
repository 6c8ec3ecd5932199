/*
 * Shows the result of posting or editing an ad from the arguments set by newInstance, and offers
 * the next step. The successful-post tracking event fires only on the first creation of a
 * non-editing screen, never after recreation. The photo argument may be a URL or a local file
 * path. Both buttons start the next screen and then finish the hosting activity.
 */
package ph.norravia.modules.postad.presentation.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import ph.com.ralbevo.app.R;
import ph.norravia.modules.postad.data.models.response.PostAdResponseModel;
import ph.norravia.modules.postad.presentation.views.activities.PostAdBootloaderActivity;

import pl.velvolin.application.TablicaApplication;
import pl.velvolin.helpers.PicassoHelper;
import pl.velvolin.tracker.trackers.events.ShowSuccessfulPostAdEvent;

/**
 * Shown after an ad was posted or edited: the posted or edited message, the ad's photo, and the
 * ways on: My ads, or posting another ad.
 */
public class PostAdSuccessFragment extends Fragment {

    static final String ARG_IS_EDITING = "isEditing";
    static final String ARG_RESPONSE = "response";
    static final String ARG_PHOTO_PATH = "photoPath";

    public static PostAdSuccessFragment newInstance(boolean isEditing, PostAdResponseModel response, String photoPath) {
        PostAdSuccessFragment fragment = new PostAdSuccessFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_EDITING, isEditing);
        args.putParcelable(ARG_RESPONSE, response);
        args.putString(ARG_PHOTO_PATH, photoPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The savedInstanceState check stops a rotation from tracking the same post twice; edits
        // are never tracked.
        if (savedInstanceState == null && !getArguments().getBoolean(ARG_IS_EDITING)) {
            new ShowSuccessfulPostAdEvent().track(getContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_ad_success, container, false);
        boolean isEditing = getArguments().getBoolean(ARG_IS_EDITING);
        TextView message = (TextView) view.findViewById(R.id.postAdSuccessMessage);
        message.setText(getString(isEditing ? R.string.postad_success_edited : R.string.postad_success_posted));
        String photoPath = getArguments().getString(ARG_PHOTO_PATH);
        ImageView photo = (ImageView) view.findViewById(R.id.postAdSuccessPhoto);
        // A value containing "://" is loaded as a URL and anything else as a File. A null or empty
        // value hides the image view.
        if (!TextUtils.isEmpty(photoPath)) {
            (photoPath.contains("://") ? PicassoHelper.getInstance().load(photoPath) : PicassoHelper.getInstance().load(new File(photoPath))).into(photo);
        } else {
            photo.setVisibility(View.GONE);
        }
        view.findViewById(R.id.postAdSuccessMyAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TablicaApplication.getApp().getRouting().startMainActivityWithMyOlxFragment(getActivity(), "");
                // Finishing removes this screen from the back stack, so Back from My ads does not
                // return here.
                getActivity().finish();
            }
        });
        view.findViewById(R.id.postAdSuccessPostAnother).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the post-ad flow again with no ad (null) and a source label.
                PostAdBootloaderActivity.start(getActivity(), null, "Post Ad Success", true);
                getActivity().finish();
            }
        });
        return view;
    }
}
