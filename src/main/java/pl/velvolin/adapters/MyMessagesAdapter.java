/*
 * Fills conversation list rows, one per message, choosing the thumbnail, sender label, badges and
 * unread styling from each message. getItemView inflates a row and builds its holder once, then
 * rebinds every field on each call, because recycled rows keep whatever the previous message set.
 * Messages from an admin sender take their own path: a fixed drawable as the image, a string
 * resource instead of the user name, and no inactive-ad banner.
 */
package pl.velvolin.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.concurrent.CopyOnWriteArrayList;

import pl.velvolin.R;
import pl.velvolin.adapters.recycler.BaseLoadableListAdapter;
import pl.velvolin.data.account.MyMessage;
import pl.velvolin.helpers.PicassoHelper;

public class MyMessagesAdapter extends BaseLoadableListAdapter<MyMessage> implements View.OnClickListener {


    /**
     * Resolved once in the constructor and used as the row background whenever a message has
     * unread posts.
     */
    protected int unreadMessagessColor;

    public MyMessagesAdapter(Context context, CopyOnWriteArrayList<MyMessage> messagesList) {
        super(context, messagesList);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        unreadMessagessColor = context.getResources().getColor(R.color.unread_messages_background_color);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        final MyMessage currentMessage = (MyMessage) getItem(position);
        final MyMessageViewHolder holder;
        // Only a freshly inflated view gets a new holder; a recycled view reuses the holder stored
        // as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_my_message, parent, false);
            holder = createGalleryViewHolderFromView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyMessageViewHolder) convertView.getTag();
        }

        holder.imageLayout.setVisibility(View.VISIBLE);
        if (currentMessage.isSenderAdmin()) {
            holder.adImage.setVisibility(View.VISIBLE);
            holder.noAdImage.setVisibility(View.GONE);
            Picasso.with(holder.adImage.getContext()).load(R.drawable.image_olx_logo_patch).into(holder.adImage);
        } else if (TextUtils.isEmpty(currentMessage.ad_thumbnail)) {
            holder.adImage.setVisibility(View.GONE);
            holder.noAdImage.setVisibility(View.VISIBLE);
        } else {
            holder.adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The ad image is made visible as soon as loading starts; if the load later reports an
            // error, the callback swaps it for the placeholder.
            PicassoHelper.loadImage(currentMessage.ad_thumbnail, holder.adImage, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    holder.adImage.setVisibility(View.GONE);
                    holder.noAdImage.setVisibility(View.VISIBLE);
                }
            });
            holder.adImage.setVisibility(View.VISIBLE);
            holder.noAdImage.setVisibility(View.GONE);
        }
        holder.adTitle.setText(currentMessage.adTitle);

        holder.postDate.setText(currentMessage.lastPostDateLabel);
        holder.message.setText(currentMessage.text);
        if (!currentMessage.isSenderAdmin()) { // admin messages show the admin label instead of the user
            holder.receivers.setText(currentMessage.user);
        } else {
            holder.receivers.setText(context.getString(R.string.conversation_sender_admin));
        }

        if (currentMessage.hasAttachments) {
            holder.attachment.setVisibility(View.VISIBLE);
        } else {
            holder.attachment.setVisibility(View.GONE);
        }
        if (currentMessage.hasStar) {
            holder.importantStar.setVisibility(View.VISIBLE);
        } else {
            holder.importantStar.setVisibility(View.GONE);
        }


        // A count of zero or below gives background color 0, which is fully transparent and clears
        // any tint a recycled row had. For example, unreadedCount 3 gives the tint here and a bold
        // receiver name below.
        if (currentMessage.unreadedCount < 1) {
            convertView.setBackgroundColor(0);
        } else {
            convertView.setBackgroundColor(unreadMessagessColor);
        }

        if (currentMessage.unreadedCount > 0) {
            holder.receivers.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.receivers.setTypeface(Typeface.DEFAULT);
        }

        // The inactive banner appears only for a non-admin message whose ad is marked inactive.
        if (currentMessage.inactive && !currentMessage.isSenderAdmin()) {
            holder.adInactiveLayout.setVisibility(View.VISIBLE);
        } else {
            holder.adInactiveLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Looks up the row's children once per inflated view, so later binds read them from the holder
     * instead of searching the layout again.
     */
    private MyMessageViewHolder createGalleryViewHolderFromView(View convertView) {
        MyMessageViewHolder holder = new MyMessageViewHolder();
        holder.receivers = (TextView) convertView.findViewById(R.id.recievers);
        holder.postDate = (TextView) convertView.findViewById(R.id.postDate);
        holder.adTitle = (TextView) convertView.findViewById(R.id.adTitle);
        holder.message = (TextView) convertView.findViewById(R.id.message);

        holder.importantStar = (ImageView) convertView.findViewById(R.id.importantStar);
        holder.attachment = (ImageView) convertView.findViewById(R.id.attachment);
        holder.adImage = (ImageView) convertView.findViewById(R.id.ad_image);
        holder.noAdImage = (ImageView) convertView.findViewById(R.id.ad_no_image);
        holder.imageLayout = convertView.findViewById(R.id.imageLayout);
        holder.adInactiveLayout = convertView.findViewById(R.id.ad_inactive);
        holder.contentContainer = convertView.findViewById(R.id.contentContainer);
        return holder;

    }

    /**
     * A plain field holder stored as the row's tag; as a non-static inner class, each instance
     * also keeps a reference to its adapter.
     */
    public class MyMessageViewHolder {
        public TextView receivers;
        public TextView postDate;
        public TextView adTitle;
        public TextView message;
        public ImageView importantStar;
        public ImageView attachment;
        public ImageView adImage;
        public ImageView noAdImage;
        public View imageLayout;
        public View adInactiveLayout;
        public View contentContainer;
    }
}
