/*
 * Backs the list of one conversation's answers. getView fills one row per answer with its text,
 * its attachments as tappable HTML links and its date label. Rows of type "sent" align to the end
 * with the own-bubble background; all others align to the start.
 */
package ph.norravia.fragments.chat;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ph.com.ralbevo.app.R;

import pl.velvolin.data.net.responses.conversation.AdConversationAnswer;
import pl.velvolin.data.net.responses.conversation.User;

/**
 * Rows of one conversation: each message with its attached files (links) and its date. The user's
 * own messages ("sent") sit on the right, the other side's on the left.
 */
public class MyChatAdapter extends BaseAdapter {

    static final String TYPE_SENT = "sent";

    private final LayoutInflater mInflater;
    private List<AdConversationAnswer> mAnswers;
    private User mUser;

    public MyChatAdapter(Activity activity, List<AdConversationAnswer> answers, User user) {
        mInflater = LayoutInflater.from(activity);
        mAnswers = answers;
        mUser = user;
    }

    /**
     * Only replaces the references; rows change once the list is redrawn, as after
     * notifyDataSetChanged.
     */
    public void updateData(List<AdConversationAnswer> answers, User user) {
        mAnswers = answers;
        mUser = user;
    }

    @Override
    public int getCount() {
        return mAnswers.size();
    }

    @Override
    public AdConversationAnswer getItem(int position) {
        return mAnswers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, but every view in it is set again below, so nothing from
        // its previous answer shows through.
        View view = convertView != null ? convertView
                : mInflater.inflate(R.layout.listitem_chat_message, parent, false);
        AdConversationAnswer answer = getItem(position);
        TextView message = (TextView) view.findViewById(R.id.chatMessage);
        TextView date = (TextView) view.findViewById(R.id.chatDate);
        message.setText(answer.message);
        StringBuilder links = new StringBuilder();
        // answer.attachments must not be null. Two files, a.pdf at u1 and b.jpg at u2, give <a
        // href="u1">a.pdf</a><br/><a href="u2">b.jpg</a>. htmlEncode escapes quotes and angle
        // brackets, so a name shows as text and a URL cannot end the href attribute.
        for (AdConversationAnswer.Attachment file : answer.attachments) {
            links.append(links.length() > 0 ? "<br/>" : "").append("<a href=\"").append(TextUtils.htmlEncode(file.url))
                    .append("\">").append(TextUtils.htmlEncode(file.name)).append("</a>");
        }
        TextView files = (TextView) view.findViewById(R.id.chatAttachments);
        files.setText(Html.fromHtml(links.toString()));
        files.setMovementMethod(LinkMovementMethod.getInstance());
        // With no attachments the string stays empty and the view is hidden.
        files.setVisibility(links.length() > 0 ? View.VISIBLE : View.GONE);
        date.setText(answer.dateLabel);
        // A null or any other type counts as the other side. The row's root must be a LinearLayout
        // for the gravity cast.
        boolean own = TYPE_SENT.equals(answer.type);
        ((LinearLayout) view).setGravity(own ? Gravity.END : Gravity.START);
        message.setBackgroundResource(own ? R.drawable.app_chat_bubble_own : R.drawable.app_chat_bubble_other);
        return view;
    }
}
