/*
 * A chat list built on FilteredMessagesListFragment. It inflates a list inside a swipe-to-refresh
 * container, loads pages of chats through MyChatsLoader with the current marked and unread
 * filters, and opens a conversation when a row is tapped. A swipe calls loadData, and onDataLoaded
 * turns off the spinner after the parent has handled the result. Subclasses change only the buy
 * and sell flags sent to the loader.
 */
package pl.velvolin.fragments.chat;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.account.MyMessage;
import pl.velvolin.data.net.responses.MyMessagesResponse;
import pl.velvolin.fragments.myaccount.messages.FilteredMessagesListFragment;
import pl.velvolin.logic.loaders.myolx.messages.MyChatsLoader;
import pl.velvolin.logic.loaders.myolx.messages.PagedMessagesLoader;

public class GlobalChatFragment extends FilteredMessagesListFragment {

    SwipeRefreshLayout mRefreshChatSTR;
    private SparseArray<Boolean> states;

    @Override
    public View createDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result;
        // Assigns the inherited mainList field; this fragment listens for both scrolling and item
        // clicks on it.
        result = inflater.inflate(R.layout.fragment_my_chat, null, false);
        mRefreshChatSTR = (SwipeRefreshLayout) result.findViewById(R.id.str_refresh_chat);
        mainList = (ListView) result.findViewById(R.id.lv_fragment_my_chat);
        mainList.setOnScrollListener(this);
        mainList.setOnItemClickListener(this);
        // Must run after mRefreshChatSTR is found, because it dereferences that field.
        setUpSwipeToRefreshLayout();
        return result;
    }

    /**
     * Builds a new SparseArray on every call, with key 0 holding showMarked and key 1 holding
     * showUnread; the states field keeps only the latest one.
     */
    public SparseArray<Boolean> returnStates() {
        states = new SparseArray<>() ;
        states.put(0, showMarked);
        states.put(1, showUnread);
        return states;
    }

    public void setUpSwipeToRefreshLayout() {
        // Configure the refreshing colors
        mRefreshChatSTR.setColorSchemeResources(R.color.pull_to_refresh_1,
                R.color.pull_to_refresh_2,
                R.color.pull_to_refresh_3);
        mRefreshChatSTR.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    public void onDataLoaded(TaskResponse<MyMessagesResponse> result, boolean unlock) {
        super.onDataLoaded(result, unlock);
        // The null check covers a result that arrives before the container exists, and the spinner
        // is only reset while it is showing.
        if (mRefreshChatSTR != null && mRefreshChatSTR.isRefreshing())
            mRefreshChatSTR.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.menu_chat);
    }

    @Override
    protected PagedMessagesLoader getMessagesLoader(int page) {
        return new MyChatsLoader(
                getActivity(),
                page,
                showMarked,
                showUnread,
                false,
                false

        );
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the inherited data list, so rows must line up
        // with data one to one.
        MyMessage item = data.get(position);

        // Passing this fragment makes the conversation's result come back here.
        TablicaApplication.getApp().getRouting()
                .startMyConversationActivityForResult(this, item, "CHAT_FROM_CHAT_LIST");
    }
}
