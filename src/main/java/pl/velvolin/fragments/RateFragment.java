/*
 * Shows a star bar with send and later buttons, and send stays disabled until the rating is above
 * zero. On send the rating is rounded to whole stars and a per-app preference marks the app as
 * rated. The star count then decides between opening the store listing and showing a thank-you
 * toast, and the activity closes either way.
 */
package pl.velvolin.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import pl.velvolin.R;
import pl.velvolin.helpers.Preferences;
import pl.velvolin.logic.Rate;

/**
 * Asks the user to rate the app: with four or five stars the store page opens, with fewer the
 * user is thanked. Either way the app counts as rated and is not asked again; "Later" only closes.
 */
public class RateFragment extends Fragment {

    /**
     * Lowest rounded star count that leads to the store page.
     */
    public static final int GOOD_RATING = 4;

    private RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate, container, false);
        ratingBar = (RatingBar) view.findViewById(R.id.rateBar);
        final Button send = (Button) view.findViewById(R.id.rateSend);
        // Taken from the bar's current value, so a bar that starts empty starts with send
        // disabled.
        send.setEnabled(ratingBar.getRating() > 0);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                send.setEnabled(rating > 0);
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Math.round rounds halves up, so 3.5 stars become 4 and reach the store, while
                // 3.4 becomes 3 and gets the toast.
                onRated(Math.round(ratingBar.getRating()));
            }
        });
        view.findViewById(R.id.rateLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    protected void onRated(int stars) {
        // The key is the rate key plus the "_rated" suffix, and it is written before the branch so
        // both outcomes are recorded.
        Preferences.setPreference(getActivity(), Rate.getRateKey(getActivity()) + "_rated", "1");
        if (stars >= GOOD_RATING) {
            openStorePage();
        } else {
            Toast.makeText(getActivity(), R.string.ui_rate_thanks, Toast.LENGTH_LONG).show();
        }
        getActivity().finish();
    }

    protected void openStorePage() {
        String packageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
