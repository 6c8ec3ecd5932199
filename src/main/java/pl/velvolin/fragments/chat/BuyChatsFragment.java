/*
 * Loads each requested page of chats through MyChatsLoader with the buy flag on and the sell flag
 * off, together with the inherited marked and unread filters.
 */
package pl.velvolin.fragments.chat;

import pl.velvolin.logic.loaders.myolx.messages.MyChatsLoader;
import pl.velvolin.logic.loaders.myolx.messages.PagedMessagesLoader;

public class BuyChatsFragment extends GlobalChatFragment {

    public static BuyChatsFragment newInstance() {
        return new BuyChatsFragment();
    }

    @Override
    protected PagedMessagesLoader getMessagesLoader(int page) {
        // The fields are overwritten on every call before they are passed, so any other code that
        // reads them sees this tab's values.
        onlyBuyOption = true;
        onlySellOption = false;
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
