/*
 * Both values come from the arguments set by newInstance and are read when the view is built. The
 * details text is rendered as HTML, and the pay button is shown only when a URL was given. Paying
 * opens that URL in the app's web view with the limit title and then finishes the host activity.
 * Close only finishes the activity.
 */
package pl.velvolin.fragments.postad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;

/**
 * The ad was saved, but the user has no free ads left in its category: the server's explanation
 * and a button to the page where the ad can be paid for.
 */
public class PostAdLimitFragment extends Fragment {

    private static final String ARG_DATA_URL = "dataUrl";
    private static final String ARG_STATUS_DETAILS = "statusDetails";

    public static PostAdLimitFragment newInstance(String dataUrl, String statusDetails) {
        PostAdLimitFragment fragment = new PostAdLimitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATA_URL, dataUrl);
        args.putString(ARG_STATUS_DETAILS, statusDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_ad_limit, container, false);
        // final so the pay button's click listener can capture it.
        final String dataUrl = getArguments().getString(ARG_DATA_URL);
        String details = getArguments().getString(ARG_STATUS_DETAILS);
        TextView message = (TextView) view.findViewById(R.id.limitDetails);
        // Null or empty details leave the text the layout already has.
        if (!TextUtils.isEmpty(details)) {
            // The server's text may carry markup, so it is rendered through Html.fromHtml rather
            // than set as plain text.
            message.setText(Html.fromHtml(details));
        }
        Button pay = (Button) view.findViewById(R.id.limitPay);
        // A null or empty URL hides the button, so its listener cannot be reached without a URL.
        pay.setVisibility(TextUtils.isEmpty(dataUrl) ? View.GONE : View.VISIBLE);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is finished right after the web view starts, so this screen
                // does not stay beneath it.
                TablicaApplication.getApp().getRouting().startWebViewActivity(getActivity(), dataUrl,
                        getString(R.string.ui_limit_title));
                getActivity().finish();
            }
        });
        view.findViewById(R.id.limitClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
