package ph.norravia.modules.onboarding.presentation.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SectionedRecyclerViewAdapterTest {

    /**
     * Sections of 2, 0 and 3 items; records what each position is bound to.
     */
    static class Adapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {
        final int[] counts = {2, 0, 3};
        final List<String> bound = new ArrayList<>();

        @Override
        public int getSectionCount() {
            return counts.length;
        }

        @Override
        public int getItemCount(int section) {
            return counts[section];
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
            bound.add("header " + section);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
            bound.add("item " + section + "/" + relativePosition);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
        }
    }

    @Test
    public void emptySectionsHaveNoHeaderUnlessAsked() {
        Adapter adapter = new Adapter();
        assertEquals(7, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(null, i);
        }
        assertEquals("[header 0, item 0/0, item 0/1, header 2, item 2/0, item 2/1, item 2/2]", adapter.bound.toString());
        assertEquals(SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER, adapter.getItemViewType(3));
        assertEquals(SectionedRecyclerViewAdapter.VIEW_TYPE_ITEM, adapter.getItemViewType(4));

        adapter.shouldShowHeadersForEmptySections(true);
        assertEquals(8, adapter.getItemCount());
        assertTrue(adapter.isHeader(3));
        assertTrue(adapter.isHeader(4));
        assertFalse(adapter.isHeader(5));
    }
}
