/*
 * One tutorial carousel page, showing an image and a button that ends the tutorial. newInstance
 * stores the page number and title in the fragment arguments. onCreateView inflates the page,
 * loads the carousel_two drawable into the image through Picasso and wires the button. A tap
 * finishes the hosting activity and tracks a TapSkipCarousel event with the page number read back
 * from the arguments.
 */
package ph.norravia.fragments.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ph.com.ralbevo.app.R;

import pl.velvolin.fragments.tutorial.BaseTutorialFragment;
import pl.velvolin.tracker.mixpanel.events.TapSkipCarousel;

public class BuildTrustCarousel extends BaseTutorialFragment {


    /**
     * Values go into the arguments Bundle, so they survive the system recreating the fragment.
     */
    public static BuildTrustCarousel newInstance(int page, String title) {
        BuildTrustCarousel fragmentFirst = new BuildTrustCarousel();
        Bundle args = new Bundle();
        args.putInt("pageNumber", page);
        args.putString("pageTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_carousel_build_trust, container, false);
        ImageView imgCarousel = (ImageView) view.findViewById(R.id.imgCarousel);
        Button tutStart = (Button) view.findViewById(R.id.tutStart);

        // The same drawable serves as placeholder while Picasso loads it.
        Picasso.with(getContext()).load(R.drawable.carousel_two).placeholder(R.drawable.carousel_two).into(imgCarousel);

        tutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only asks the activity to close and returns, so the event below is
                // still tracked.
                getActivity().finish();
                TapSkipCarousel eventCarouselSkip = new TapSkipCarousel();
                eventCarouselSkip.setPageNumber(getArguments().getInt("pageNumber"));
                eventCarouselSkip.track();
            }
        });

        return view;
    }
}
