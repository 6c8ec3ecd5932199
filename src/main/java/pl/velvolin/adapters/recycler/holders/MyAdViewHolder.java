/*
 * Holds one own-ad row: the constructor looks up every child view once, and the adapter reads and
 * writes these fields directly when it binds a row. The setters switch optional parts (expand
 * indicator, badges, promotion package) between VISIBLE and GONE. setPromoteRemainingTime turns a
 * seconds string into days, hours or minutes text.
 */
package pl.velvolin.adapters.recycler.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import pl.velvolin.R;

/**
 * Views of one row of the user's own ads: photo, texts, moderation note, promotion package and
 * the action buttons.
 */
public class MyAdViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are public because the adapter sets them directly instead of going through
     * methods.
     */
    public ImageView photo;
    public View nophoto;
    public TextView title;
    public TextView price;
    public TextView postedOn;
    public TextView activeUntil;
    public TextView viewsCount;
    public View moderationLayout;
    public TextView moderationLabel;
    public View showReasonLabel;
    public View actionButtonLayout;
    public Button mainAction;
    public Button secondaryAction;
    public Button editAction;
    public View moreAction;
    public View packageLayout;
    public SeekBar seekbarPackages;
    public TextView promoteRemainingTime;
    public View p24Badge;
    public View marketPlaceBadge;
    public View expandIndicator;

    /**
     * Each lookup is done once per holder instead of on every bind.
     */
    public MyAdViewHolder(View itemView) {
        super(itemView);
        photo = (ImageView) itemView.findViewById(R.id.myAdPhoto);
        nophoto = itemView.findViewById(R.id.myAdNoPhoto);
        title = (TextView) itemView.findViewById(R.id.myAdTitle);
        price = (TextView) itemView.findViewById(R.id.myAdPrice);
        postedOn = (TextView) itemView.findViewById(R.id.myAdPostedOn);
        activeUntil = (TextView) itemView.findViewById(R.id.myAdActiveUntil);
        viewsCount = (TextView) itemView.findViewById(R.id.myAdViewsCount);
        moderationLayout = itemView.findViewById(R.id.myAdModerationLayout);
        moderationLabel = (TextView) itemView.findViewById(R.id.myAdModerationLabel);
        showReasonLabel = itemView.findViewById(R.id.myAdShowReason);
        actionButtonLayout = itemView.findViewById(R.id.myAdActionButtons);
        mainAction = (Button) itemView.findViewById(R.id.myAdMainAction);
        secondaryAction = (Button) itemView.findViewById(R.id.myAdSecondaryAction);
        editAction = (Button) itemView.findViewById(R.id.myAdEditAction);
        moreAction = itemView.findViewById(R.id.myAdMoreAction);
        packageLayout = itemView.findViewById(R.id.myAdPackageLayout);
        seekbarPackages = (SeekBar) itemView.findViewById(R.id.myAdPackageProgress);
        promoteRemainingTime = (TextView) itemView.findViewById(R.id.myAdPromoteRemaining);
        p24Badge = itemView.findViewById(R.id.myAdP24Badge);
        marketPlaceBadge = itemView.findViewById(R.id.myAdMarketplaceBadge);
        expandIndicator = itemView.findViewById(R.id.myAdExpand);
    }

    /**
     * An expandable row lets the long title wrap on tap; the indicator shows it can.
     */
    public void setExpandable(boolean expandable) {
        expandIndicator.setVisibility(expandable ? View.VISIBLE : View.GONE);
    }

    public void setP24Badge(boolean visible) {
        p24Badge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMarketPlaceBadge(boolean visible) {
        marketPlaceBadge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPackageDisplay(boolean visible) {
        packageLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the promotion's time left as days, hours or minutes, e.g. 90000 s as "1d 1h left".
     */
    public void setPromoteRemainingTime(String remainingSeconds) {
        long seconds;
        try {
            // Surrounding spaces are trimmed first, so " 3600 " still parses.
            seconds = Long.parseLong(remainingSeconds.trim());
        } catch (RuntimeException e) {
            seconds = 0;
        }
        long days = seconds / 86400;
        // For example, 5400 s gives days 0, hours 1 and minutes (5400 % 3600) / 60 = 30.
        long hours = (seconds % 86400) / 3600;
        long minutes = (seconds % 3600) / 60;
        String text;
        // The largest unit that is not zero picks the format. 5400 s uses the hours-and-minutes
        // text, and 600 s uses the minutes text with 10.
        if (days > 0) {
            text = itemView.getContext().getString(R.string.ui_remaining_days_hours, days, hours);
        } else if (hours > 0) {
            text = itemView.getContext().getString(R.string.ui_remaining_hours_minutes, hours, minutes);
        } else {
            text = itemView.getContext().getString(R.string.ui_remaining_minutes, minutes);
        }
        promoteRemainingTime.setText(text);
    }
}
