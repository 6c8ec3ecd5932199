package pl.velvolin.fragments.myaccount.messages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import olx.presentation.util.ViewUtils;

import pl.velvolin.R;
import pl.velvolin.tracker.Trackers;
import pl.velvolin.tracker.trackers.pages.AccountAnswerTrackPage;

/**
 * Message list that can filter by starred or unread, chosen from the toolbar spinner or the
 * options menu. The filter state survives recreation.
 */
public abstract class FilteredMessagesListFragment extends MyMessagesListFragment {

    protected boolean showUnread = false;
    protected boolean showMarked = false;
    protected int listPosition = 0;
    protected boolean onlyBuyOption = false;
    protected boolean onlySellOption = false;

    private FilterSelectionCallBack callBack;

    protected abstract String getTitle();


    AdapterView.OnItemSelectedListener navigationListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int itemPosition, long itemId) {
            // The comparison stops a reload when the current position is selected again. That
            // includes the spinner's first callback for position 0 or the restored position.
            if (listPosition != itemPosition) {
                filterItemSelected(itemPosition);
                // Show new list
                refreshListWithFilterChange();
                // Recorded after the refresh, so the next callback compares against the filter now
                // shown.
                listPosition = itemPosition;
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match onSaveInstanceState.
        if (savedInstanceState != null) {
            showUnread = savedInstanceState.getBoolean("showUnread");
            showMarked = savedInstanceState.getBoolean("showMarked");
            onlyBuyOption = savedInstanceState.getBoolean("onlyBuy");
            onlySellOption = savedInstanceState.getBoolean("onlySell");
            listPosition = savedInstanceState.getInt("listPosition");
        } else {
            // Tracked only on first creation, not when the fragment is recreated.
            Trackers.track(AccountAnswerTrackPage.class, getActivity());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An activity that does not implement FilterSelectionCallBack leaves callBack null,
            // and filter changes are then not reported.
            callBack = (FilterSelectionCallBack) activity;
        } catch (ClassCastException e) {

        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_chat_screen, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu filter also clears onlyBuyOption and onlySellOption. Unknown ids return false
        // so other handlers can take them.
        boolean result = true;

        int id = item.getItemId();
        if (id == R.id.action_all_chats) {
            showUnread = false;
            showMarked = false;
            onlyBuyOption = false;
            onlySellOption = false;
            refreshList();
            if (callBack != null) {
                callBack.filterSelected(showUnread, showMarked);
            }
        } else
            if (id == R.id.action_only_marked) {
            showUnread = false;
            showMarked = true;
            onlyBuyOption = false;
            onlySellOption = false;
            refreshList();
            if (callBack != null) {
                callBack.filterSelected(showUnread, showMarked);
            }
        } else
                if (id == R.id.action_only_unread) {
            showUnread = true;
            showMarked = false;
            onlyBuyOption = false;
            onlySellOption = false;
            refreshList();
            if (callBack != null) {
                callBack.filterSelected(showUnread, showMarked);
            }
        }

        else {
            result = false;
        }
        return result;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Hook for subclasses. By default it just reloads from the first page.
     */
    protected void refreshListWithFilterChange(){
        refreshList();
    };

    protected void generateAndSetAdapterForToolbarSpinner() {
        ArrayAdapter<RowItem> adapter = generateFilterSpinnerAdapter();
        // The spinner is looked up in the activity's view, so its layout must already be in place.
        Spinner spinner = (Spinner) getActivity().findViewById(R.id.spinner_toolbar);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(navigationListener);
    }

    protected ArrayAdapter<RowItem> generateFilterSpinnerAdapter() {
        List<RowItem> mRowItemList = generateActionItemsForAdapter();
        MySpinnerAdapter mMySpinnerAdapter = new MySpinnerAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, mRowItemList);
        mMySpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return mMySpinnerAdapter;
    }

    protected List<RowItem> generateActionItemsForAdapter() {
        // The order must match the positions in filterItemSelected: 0 for all, 1 for starred, 2
        // for unread.
        String[] headerItems = new String[]{
                getString(R.string.my_conversations_all_answers),
                getString(R.string.my_conversations_only_marked_with_star),
                getString(R.string.my_conversations_only_not_read) };

        List<RowItem> actionItems = new ArrayList<RowItem>();

        for (String name: headerItems) {
            actionItems.add(new NormalRowItem(name));
        }

        return actionItems;
    }

    /**
     * the filter spinner handling
     * @param listPosition
     */
    public void filterItemSelected(int listPosition){
        // Positions other than 0 to 2 leave both flags unchanged. The buy and sell options are not
        // touched here.
        switch (listPosition) {
            case 0:
                showUnread = false;
                showMarked = false;
                break;

            case 1:
                showUnread = false;
                showMarked = true;
                break;

            case 2:
                showUnread = true;
                showMarked = false;
                break;

            default:
                break;
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("showUnread", showUnread);
        outState.putBoolean("showMarked", showMarked);
        outState.putBoolean("onlyBuy", onlyBuyOption);
        outState.putBoolean("onlySell", onlySellOption);
        outState.putInt("listPosition", listPosition);
    }

    public static interface FilterSelectionCallBack {
        public void filterSelected(boolean showUnread, boolean showMarked);
    }

    public abstract class RowItem {
        public RowItem() {}
        public abstract String getCaption();
    }


    public class NormalRowItem extends RowItem{
        protected String text;

        public NormalRowItem(String text) {
            super();
            this.text = text;
        }

        @Override
        public String getCaption() {
            return text;
        }

    }

    public class HeaderRowItem extends RowItem{

        protected String headerName;

        public HeaderRowItem(String headerName) {
            super();
            this.headerName = headerName;
        }

        @Override
        public String getCaption() {
            return headerName;
        }

    }


    /**
     * Spinner adapter with a single row type. The closed spinner shows the screen title above the
     * caption of the selected filter.
     */
    protected class MySpinnerAdapter extends ArrayAdapter<RowItem> {
        private final static int ROW_TYPE_HEADER = 0;
        private final static int ROW_TYPE_NORMAL = 1;

        private int grayColor;

        protected LayoutInflater inflater;

        public MySpinnerAdapter(Context ctx, int txtViewResourceId, List<RowItem> objects) {
            super(ctx, txtViewResourceId, objects);
            inflater = LayoutInflater.from(ctx);
            grayColor = Color.parseColor("#bbbbbb");
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        /**
         * all filter items are enabled
         */
        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public int getItemViewType(int position) {
            return ROW_TYPE_NORMAL;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new view is inflated on every call, and convertView is not reused.
            convertView = inflater.inflate(R.layout.spinner_navigation, parent, false);
            TextView textTitle = (TextView) convertView.findViewById(R.id.text1);
            TextView textCaption = (TextView) convertView.findViewById(R.id.text2);

            textTitle.setText(getTitle());

            RowItem rowItem = getItem(position);
            textCaption.setText(rowItem.getCaption());

            return convertView;
        }


        /**
         * here is changed how the row of dropdown list should look like
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            RowItem rowItem = getItem(position);
            int rowType = getItemViewType(position);
            // The cast relies on simple_spinner_dropdown_item having a TextView as its root.
            TextView txtView = (TextView) super.getDropDownView(position, convertView, parent);
            txtView.setText(rowItem.getCaption());
            txtView.setBackgroundColor(Color.TRANSPARENT);//removing background

            // Each dropdown row gets a fixed height of 46dp, converted to pixels for the current
            // density.
            setHeightToView(txtView, (int) ViewUtils.convertDpToPixel(46, getActivity()));

            return txtView;
        }

        private void setHeightToView(View v, int height) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            // A view that has not been laid out yet may have no params. New ones fill the width at
            // the given height.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

            } else {
                params.height = height;
            }
            v.setLayoutParams(params);
        }

    }
}
