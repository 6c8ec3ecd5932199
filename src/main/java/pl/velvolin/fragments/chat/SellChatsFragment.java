/*
 * Loads each requested page of chats through MyChatsLoader with the buy flag off and the sell flag
 * on, together with the inherited marked and unread filters.
 */
package pl.velvolin.fragments.chat;

import pl.velvolin.logic.loaders.myolx.messages.MyChatsLoader;
import pl.velvolin.logic.loaders.myolx.messages.PagedMessagesLoader;

public class SellChatsFragment extends GlobalChatFragment {

    public static SellChatsFragment newInstance() {
        return new SellChatsFragment();
    }

    @Override
    protected PagedMessagesLoader getMessagesLoader(int page) {
        // The fields are reset on every call before they are passed, so any other code that reads
        // them sees this tab's values.
        onlyBuyOption = false;
        onlySellOption = true;
        return new MyChatsLoader(
                getActivity(),
                page,
                showMarked,
                showUnread,
                onlyBuyOption,
                onlySellOption
        );
    }

}
