/*
 * Lists every chat using the inherited marked and unread filters, with false passed for both
 * trailing loader flags.
 */
package pl.velvolin.fragments.chat;

import pl.velvolin.logic.loaders.myolx.messages.MyChatsLoader;
import pl.velvolin.logic.loaders.myolx.messages.PagedMessagesLoader;

public class AllChatsFragment extends GlobalChatFragment {

    public static AllChatsFragment newInstance() {
        return new AllChatsFragment();
    }

    @Override
    protected PagedMessagesLoader getMessagesLoader(int page) {
        // Unlike the buy and sell variants, this leaves the onlyBuyOption and onlySellOption
        // fields untouched.
        return new MyChatsLoader(
                getActivity(),
                page,
                showMarked,
                showUnread,
                false,
                false
        );
    }

}
