/*
 * A tutorial carousel page for the simple layout. It records a CarouselScreen view when the
 * fragment is created. Its button finishes the hosting activity and tracks a TapSkipCarousel
 * event. Both events carry the page number that newInstance stores in the fragment arguments.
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
import pl.velvolin.tracker.mixpanel.screens.CarouselScreen;

public class SimpleLayoutCarousel extends BaseTutorialFragment {



    /**
     * onCreate and onClick both read pageNumber from these arguments, so the fragment must be
     * built through this method.
     */
    public static SimpleLayoutCarousel newInstance(int page, String title) {
        SimpleLayoutCarousel fragmentFirst = new SimpleLayoutCarousel();
        Bundle args = new Bundle();
        args.putInt("pageNumber", page);
        args.putString("pageTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking sits in onCreate rather than onCreateView, so a rebuilt view of the same
        // fragment instance is not counted again; a newly created fragment is.
        final CarouselScreen screen = new CarouselScreen();
        screen.setPageNumber(getArguments().getInt("pageNumber"));
        screen.track();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_carousel_simple_layout, container, false);
        ImageView imgCarousel = (ImageView) view.findViewById(R.id.imgCarousel);
        Button tutStart = (Button) view.findViewById(R.id.tutStart);

        tutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() returns at once, so the skip event below is still tracked.
                getActivity().finish();
                TapSkipCarousel eventCarouselSkip = new TapSkipCarousel();
                eventCarouselSkip.setPageNumber(getArguments().getInt("pageNumber"));
                eventCarouselSkip.track();
            }
        });

        return view;
    }
}
