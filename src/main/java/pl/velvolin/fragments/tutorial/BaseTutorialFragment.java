package pl.velvolin.fragments.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import pl.velvolin.R;

/**
 * One page of the tutorial carousel; its arguments hold the page's number and title, which the
 * page shows.
 */
public abstract class BaseTutorialFragment extends Fragment {

    public static final String ARG_PAGE_NUMBER = "pageNumber";
    public static final String ARG_PAGE_TITLE = "pageTitle";

    public int getPageNumber() {
        return getArguments() != null ? getArguments().getInt(ARG_PAGE_NUMBER) : 0;
    }

    public String getPageTitle() {
        return getArguments() != null ? getArguments().getString(ARG_PAGE_TITLE) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tutTitle)).setText(getPageTitle());
    }
}
