package pl.velvolin.fragments;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import ph.norravia.AppTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.adapters.LoadableListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The paged list every listing screen rests on: the first page replaces the progress with rows,
 * scrolling near the end asks for the next page while rows are missing, a failed page turns the
 * footer into a retry row, and an empty or failed first load shows the empty or error state.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ListLoadDataFragmentTest {

    public static class Rows extends ListLoadDataFragment<Bundle> {
        int loads;
        final List<String> pagesAsked = new ArrayList<>();

        @Override
        public void loadData() {
            loads++;
        }

        @Override
        public void startNextPageLoad(String nextDataUrl) {
            isLoading = true;
            pagesAsked.add(nextDataUrl);
        }

        @Override
        public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView empty = new TextView(getActivity());
            empty.setText("empty");
            return empty;
        }

        @Override
        public LoadableListAdapter<Bundle> createAdapter(CopyOnWriteArrayList<Bundle> data) {
            return new LoadableListAdapter<Bundle>(getActivity(), data) {
                @Override
                public View getItemView(int position, View convertView, ViewGroup parent) {
                    return new TextView(parent.getContext());
                }

                @Override
                public View getLoaderView(LoadingFooterType type, int position, View convertView, ViewGroup parent) {
                    return new TextView(parent.getContext());
                }
            };
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    private Rows fragment;

    @Before
    public void openList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Rows();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static List<Bundle> rows(int count) {
        List<Bundle> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(new Bundle());
        }
        return rows;
    }

    private static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void pagesLoadWhileRowsAreMissingAndAFailedPageCanBeRetried() {
        assertEquals(1, fragment.loads);
        assertTrue(shown(fragment.progressLoader));

        fragment.dataLoaded(rows(20), null, "page-2", 45, true);
        assertTrue(shown(fragment.dataContainer));
        assertFalse(shown(fragment.progressLoader));
        assertEquals(LoadableListAdapter.LoadingFooterType.Loading, fragment.adapter.getLoadingFooterType());
        assertEquals(21, fragment.adapter.getCount());

        // The next page is asked for only within ten rows of the end.
        assertFalse(fragment.isLoadNextPageAvailable(0, 5, 21));
        fragment.onScroll(fragment.mainList, 6, 5, 21);
        assertEquals(1, fragment.pagesAsked.size());
        assertEquals("page-2", fragment.pagesAsked.get(0));
        // No second request while one is running.
        fragment.onScroll(fragment.mainList, 7, 5, 21);
        assertEquals(1, fragment.pagesAsked.size());

        fragment.dataLoadedWithError(null, new Exception("offline"), false);
        assertTrue(shown(fragment.dataContainer));
        assertEquals(LoadableListAdapter.LoadingFooterType.ConnectionProblem, fragment.adapter.getLoadingFooterType());
        fragment.onRetry();
        assertEquals(LoadableListAdapter.LoadingFooterType.Loading, fragment.adapter.getLoadingFooterType());
        assertEquals(2, fragment.pagesAsked.size());

        fragment.dataLoaded(rows(25), null, null, 45, false);
        assertEquals(45, fragment.data.size());
        assertEquals(LoadableListAdapter.LoadingFooterType.None, fragment.adapter.getLoadingFooterType());
        assertFalse(fragment.isLoadNextPageAvailable(40, 5, 45));
    }

    @Test
    public void emptyAndFailedFirstLoads() {
        fragment.dataLoaded(rows(0), null, null, 0, true);
        assertTrue(shown(fragment.emptyDataContainer));
        assertFalse(shown(fragment.dataContainer));

        fragment.loadInitialData();
        fragment.dataLoadedWithError(null, new Exception("offline"), true);
        assertTrue(shown(fragment.errorContainer));
        assertFalse(fragment.isLoadNextPageAvailable(0, 1, 1));

        int loads = fragment.loads;
        fragment.refreshButton.performClick();
        assertTrue(shown(fragment.progressLoader));
        assertEquals(loads + 1, fragment.loads);
    }
}
