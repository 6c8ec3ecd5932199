/*
 * A tutorial carousel page with a button that ends the tutorial. newInstance keeps the page number
 * and title in the fragment arguments. onCreateView inflates the camera-first layout and wires the
 * button. A tap finishes the hosting activity and tracks a TapSkipCarousel event with the stored
 * page number.
 */
package ph.norravia.fragments.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import ph.com.ralbevo.app.R;

import pl.velvolin.fragments.tutorial.BaseTutorialFragment;
import pl.velvolin.tracker.mixpanel.events.TapSkipCarousel;

public class CameraFirstCarousel extends BaseTutorialFragment {

    /**
     * Arguments are used so the page number outlives fragment recreation; onClick reads it back
     * from there.
     */
    public static CameraFirstCarousel newInstance(int page, String title) {
        CameraFirstCarousel fragmentFirst = new CameraFirstCarousel();
        Bundle args = new Bundle();
        args.putInt("pageNumber", page);
        args.putString("pageTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_carousel_camera_first, container, false);
        ImageView imgCarousel = (ImageView) view.findViewById(R.id.imgCarousel);
        Button tutStart = (Button) view.findViewById(R.id.tutStart);

        tutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() returns at once, so the tracking below still runs.
                getActivity().finish();
                TapSkipCarousel eventCarouselSkip = new TapSkipCarousel();
                eventCarouselSkip.setPageNumber(getArguments().getInt("pageNumber"));
                eventCarouselSkip.track();
            }
        });

        return view;
    }
}
