/*
 * Hosts a three-page pager of chat lists tied to a tab strip, with a child-fragment adapter
 * building each page on demand. The TAB_ constants pick both the page fragment and its title, so
 * the two switches must stay in step with getCount. The host, when it implements SetTitleCallBack,
 * is held between attach and detach. It is told to drop any filter label whenever the user moves
 * to another page.
 */
package pl.velvolin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.velvolin.R;
import pl.velvolin.fragments.chat.AllChatsFragment;
import pl.velvolin.fragments.chat.BuyChatsFragment;
import pl.velvolin.fragments.chat.SellChatsFragment;

/**
 * The chat inbox: three tabs, all chats, the ones about ads the user buys and the ones about the
 * user's own ads. Changing the tab clears the filter label of the host (SetTitleCallBack).
 */
public class NewChatsFragment extends Fragment {

    /**
     * The host shows which filter (starred, unread) the list uses.
     */
    public interface SetTitleCallBack {
        /**
         * Called only with false, false, from the page-change listener, so both flags are reset
         * together.
         */
        void setTitleCall(boolean isFavorite, boolean isChatUnread);
    }

    /**
     * Page indexes in pager order; they must run from 0 to getCount() - 1 for the adapter switches
     * to map them.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_BUY = 1;
    public static final int TAB_SELL = 2;

    private SetTitleCallBack titleCallBack;
    private ViewPager pager;

    public static NewChatsFragment newInstance() {
        return new NewChatsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface leaves the field null, and page changes then notify no one.
        if (context instanceof SetTitleCallBack) {
            titleCallBack = (SetTitleCallBack) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a page change after detach does not call into an activity that is gone.
        titleCallBack = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_chats, container, false);
        pager = (ViewPager) view.findViewById(R.id.chatsPager);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.chatsTabs);
        // The adapter is set before setupWithViewPager so the tab strip is built from its count
        // and page titles.
        pager.setAdapter(new ChatsPagerAdapter());
        tabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (titleCallBack != null) {
                    titleCallBack.setTitleCall(false, false);
                }
            }
        });
        return view;
    }

    private class ChatsPagerAdapter extends FragmentPagerAdapter {

        ChatsPagerAdapter() {
            // The child fragment manager makes the page fragments belong to this fragment rather
            // than to the activity.
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_BUY:
                    return BuyChatsFragment.newInstance();
                case TAB_SELL:
                    return SellChatsFragment.newInstance();
                // TAB_ALL and any unexpected index fall through to the all-chats list.
                default:
                    return AllChatsFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case TAB_BUY:
                    return getString(R.string.ui_chats_buying);
                case TAB_SELL:
                    return getString(R.string.ui_chats_selling);
                default:
                    return getString(R.string.ui_chats_all);
            }
        }
    }
}
