/*
 * Shows a paged list of message conversations whose PagedMessagesLoader comes from the subclass.
 * loadData starts loader 0 for page 1, and startNextPageLoad increments nextPageNo and starts
 * loader 1 for that page. onLoadFinished passes each result to onDataLoaded and destroys the
 * loader that finished, so the next initLoader with that id creates a fresh loader instead of
 * returning the cached one. nextPageNo survives instance-state saves. Returning from a
 * conversation screen clears unread counts and then either reloads the whole list or only redraws
 * it.
 */
package pl.velvolin.fragments.myaccount.messages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.concurrent.CopyOnWriteArrayList;

import pl.norravia.android.tasks.model.TaskResponse;
import pl.velvolin.R;
import pl.velvolin.activities.myadslists.MyConversationActivity;
import pl.velvolin.adapters.LoadableListAdapter;
import pl.velvolin.adapters.MyMessagesAdapter;
import pl.velvolin.application.TablicaApplication;
import pl.velvolin.data.account.MyMessage;
import pl.velvolin.data.net.responses.MyMessagesResponse;
import pl.velvolin.fragments.ListLoadDataFragment;
import pl.velvolin.logic.loaders.myolx.messages.PagedMessagesLoader;

public abstract class MyMessagesListFragment extends ListLoadDataFragment<MyMessage> {
    public static final String TAG_FRAGMENT = MyMessagesListFragment.class.getSimpleName();

    protected Integer totalAds;
    /**
     * The page most recently requested. It is incremented before each next-page request, so the
     * first call to startNextPageLoad moves it from 1 to 2 and asks for page 2.
     */
    protected int nextPageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            nextPageNo = savedInstanceState.getInt("pageNo");
        }
    }

    @Override
    public LoadableListAdapter createAdapter(CopyOnWriteArrayList<MyMessage> data) {
        return new MyMessagesAdapter(getActivity(), data);
    }

    public MyMessagesAdapter getAdapter() {
        return (MyMessagesAdapter) adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions beyond the loaded data are ignored.
        if (position < data.size()) {
            MyMessage myMessage = data.get(position);
            TablicaApplication.getApp().getRouting().startMyConversationActivityForResult(this, myMessage);
        }
    }

    @Override
    public void loadData() {
        getLoaderManager().initLoader(0, null, callbacks);
    }

    LoaderManager.LoaderCallbacks<TaskResponse<MyMessagesResponse>> callbacks
            = new LoaderManager.LoaderCallbacks<TaskResponse<MyMessagesResponse>>() {
        @Override
        public Loader<TaskResponse<MyMessagesResponse>> onCreateLoader(int id, Bundle args) {
            // loadData passes null args, so loader 0 always loads page 1.
            if (args != null && args.containsKey("pageNo")) {
                int pageNo = args.getInt("pageNo");
                return getMessagesLoader(pageNo);
            }
            return getMessagesLoader(1);
        }


        @Override
        public void onLoadFinished(Loader<TaskResponse<MyMessagesResponse>> loader, TaskResponse<MyMessagesResponse> data) {
            Log.d(TAG_FRAGMENT, "onLoadFinished");
            boolean firstPage = true;
            // The loader's own page flag picks the reload mode and which id to destroy: 0 for the
            // first page, 1 for the others, matching the ids used in loadData and
            // startNextPageLoad.
            if (loader instanceof PagedMessagesLoader) {
                firstPage = ((PagedMessagesLoader) loader).isFirstPage();
            }
            onDataLoaded(data, firstPage);
            if (firstPage) {
                getLoaderManager().destroyLoader(0);
            } else {
                getLoaderManager().destroyLoader(1);
            }
        }

        @Override
        public void onLoaderReset(Loader<TaskResponse<MyMessagesResponse>> loader) {

        }
    };

    /**
     * response.data being null takes the error path. Otherwise the server's total is used unless
     * the page came back empty, in which case the current list size becomes the total. Example:
     * the server reports 40, 20 are loaded and the next page is empty, so the total becomes 20 and
     * no further page is expected.
     */
    public void onDataLoaded(TaskResponse<MyMessagesResponse> response, boolean reload) {
        if (response.data != null) {
            totalAds = (int) response.data.totalItems;
            int totalItems = totalAds;
            if (response.data.messages == null || response.data.messages.size() == 0) {
                totalItems = data.size();
            }
            dataLoaded(response.data.messages, response.error, "", totalItems, reload);
            // An empty list gets no footer. The Loading footer is set only while totalRows exceeds
            // the loaded count.
            if (data.size() == 0) {
                adapter.setLoadingFooterType(LoadableListAdapter.LoadingFooterType.None);
            } else if (totalRows > data.size()) {
                adapter.setLoadingFooterType(LoadableListAdapter.LoadingFooterType.Loading);
            }
            adapter.notifyDataSetChanged();
        } else {
            dataLoadedWithError(null, response.error, reload);
        }
    }

    protected abstract PagedMessagesLoader getMessagesLoader(int pageNo);

    @Override
    public void startNextPageLoad(String url) {
        // isLoading is set before the request starts.
        isLoading = true;
        Bundle args = new Bundle();
        nextPageNo++;
        args.putInt("pageNo", nextPageNo);
        getLoaderManager().initLoader(1, args, callbacks);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here and read back in onCreate.
        outState.putInt("pageNo", nextPageNo);
    }

    @Override
    public View createEmptyDataContainer(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversations_list_empty, container, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result of the conversation details screen
        if (requestCode == MyConversationActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // "refresh" clears the unread count and reloads the list from page 1.
                // "set_was_read" also applies the star and only redraws. hasStar stays null when
                // the extra is absent, so the star is left unchanged.
                boolean refresh = data.getBooleanExtra("refresh", false);
                boolean setWasRead = data.getBooleanExtra("set_was_read", false);
                Boolean hasStar = null;
                if(data.hasExtra("is_marked_star")){
                    hasStar = data.getBooleanExtra("is_marked_star", false);
                }
                if (refresh) {
                    String conversationId = data.getStringExtra("conversationId");
                    for (MyMessage myMessage : this.data) {
                        if (myMessage.id.equals(conversationId)) {
                            // The count is read before it is zeroed, so messageRead receives how
                            // many were cleared. For example, 3 unread leads to messageRead(msg,
                            // 3).
                            int readCount = myMessage.unreadedCount;
                            myMessage.unreadedCount = 0;
                            messageRead(myMessage, readCount);
                        }
                    }
                    refreshList();
                } else if (setWasRead) {
                    String conversationId = data.getStringExtra("conversationId");
                    for (MyMessage myMessage : this.data) {
                        if (myMessage.id.equals(conversationId)) {
                            if(hasStar != null){
                                myMessage.hasStar= hasStar;
                            }
                            int readCount = myMessage.unreadedCount;
                            myMessage.unreadedCount = 0;
                            messageRead(myMessage, readCount);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A hook that does nothing by default and that subclasses can override. It runs once for each
     * matching conversation, after its unread count has been zeroed.
     */
    protected void messageRead(MyMessage msg, int readCount) {
        //Empty implementation
    }

    /**
     * Resets the paging state to page 1 and empties the data. It then shows the progress loader
     * and starts an initial load with the reload flag set.
     */
    protected void refreshList() {
        isLoading = false;
        initialDataLoaded = false;
        nextPageNo = 1;
        data.clear();
        getAdapter().notifyDataSetChanged();
        getAdapter().setLoadingFooterType(LoadableListAdapter.LoadingFooterType.None);
        showProgressLoader();
        loadInitialData(true);
    }

}
