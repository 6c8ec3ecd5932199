/*
 * Binds each MyAccountAd to a MyAdViewHolder row: photo or placeholder, views count, unescaped
 * title, dates, moderation banner, price, badges, promotion progress and up to four action
 * buttons. The main button always carries a promote action built on the spot. The ad's other
 * actions are ranked by typeOrder: the top one goes to the secondary button, the next one (after
 * removing the first Pay action) goes to the edit button, and the rest are handed to the
 * more-actions callback. Clicks go to the MyAdCellButtonsListener with the ad and its action. Rows
 * are recycled, so most branches set visibility, text and listeners in both directions.
 */
package pl.velvolin.adapters.recycler;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import olx.presentation.util.ViewUtils;

import org.apache.commons.lang3.StringUtils;

import pl.norravia.android.util.SpannableHelper;
import pl.velvolin.R;
import pl.velvolin.adapters.recycler.holders.MyAdViewHolder;
import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.net.responses.ActionDetails;
import pl.velvolin.data.net.responses.ActionDetailsType;
import pl.velvolin.data.net.responses.MyAdListType;
import pl.velvolin.data.net.responses.myaccount.ModeratedReason;
import pl.velvolin.fragments.myaccount.MyAdCellButtonsListener;

public class MyAdIntermediary extends BaseIntermediaryWithModel<MyAccountAd, MyAdViewHolder> {

    protected LayoutInflater inflater;
    protected MyAdListType mType;
    /**
     * List position is priority: getMostImportantAction returns the first type here that the
     * actions contain, so for [Edit, Refresh] it picks Refresh (index 3) over Edit (index 7).
     */
    protected final List<ActionDetailsType> typeOrder = new ArrayList<ActionDetailsType>() {{
        add(ActionDetailsType.Pay);
        add(ActionDetailsType.Promote);
        add(ActionDetailsType.Pushup);
        add(ActionDetailsType.Refresh);
        add(ActionDetailsType.Confirm);
        add(ActionDetailsType.Activate);
        add(ActionDetailsType.ExpressRefresh);
        add(ActionDetailsType.Edit);
    }};

    protected MyAdCellButtonsListener mListener;

    public MyAdIntermediary(Context ctx, CopyOnWriteArrayList<MyAccountAd> data,
                            MyAdCellButtonsListener listener,
                            MyAdListType type){
        super(data);
        inflater = LayoutInflater.from(ctx);
        mType = type;
        mListener = listener;
    }

    @Override
    public MyAdViewHolder getViewHolder(ViewGroup parent, int i) {
        // The parent is passed only for layout parameters; attachToRoot is false because the
        // RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.listitem_my_account_ad2, parent, false);
        return new MyAdViewHolder(view);
    }

    @Override
    public void addItem(MyAccountAd data, int position) {

    }

    @Override
    public void clearAllitems() {
        // This clears the same list passed to the constructor, which getItems also returns.
        data.clear();
    }

    @Override
    public void addItems(Collection<? extends MyAccountAd> items, boolean clearAndSetItems) {

    }

    @Override
    public void populateTypedViewHolder(final MyAdViewHolder holder, int position) {
        final Context ctx = holder.itemView.getContext();

        final MyAccountAd ad = getItem(position);

        // Only the exact empty string counts as having no photo.
        if("".equals(ad.photoUri)) {
            // A recycled holder may still have a pending load from an earlier ad, which would
            // otherwise fill the hidden image later.
            Picasso.with(ctx).cancelRequest(holder.photo);
            ViewUtils.hide(holder.photo);
            // The no-photo placeholder is hidden when the ad offers an Edit action and shown
            // otherwise.
            if (getActionOfType(ad.getActionDetails(), ActionDetailsType.Edit) != null) {
                ViewUtils.hide(holder.nophoto);
            } else {
                ViewUtils.show(holder.nophoto);
            }
        }
        else  {
            ViewUtils.show(holder.photo);
            ViewUtils.hide(holder.nophoto);
            Picasso.with(ctx).load(ad.photoUri).into(holder.photo);
        }

        // A count of zero or below hides the views counter entirely.
        if (ad.views > 0) {
            holder.viewsCount.setText(holder.viewsCount.getContext().getString(R.string.ad_details_ad_views_count, ad.views));
            holder.viewsCount.setVisibility(View.VISIBLE);
        } else {
            holder.viewsCount.setVisibility(View.GONE);
        }

        String title = ad.title;
        if(!TextUtils.isEmpty(title)){
            // The unescaped text is kept local, so the ad keeps its original title.
            title = Html.fromHtml(title).toString(); //unescape html
        }
        holder.title.setText(title);

        // A promoted ad with a non-blank promotedTo gets two title lines; every other ad gets
        // three.
        if (ad.isPromoted && StringUtils.isNotBlank(ad.promotedTo)) {
            String highlightedTo = ctx.getString(R.string.highlighted_to) + " ";
            SpannableHelper s = new SpannableHelper();
            s.appendSpan(highlightedTo);
            s.appendSpan(ad.promotedTo, new ForegroundColorSpan(Color.BLACK));
            holder.title.setMaxLines(2);
        } else {
            holder.title.setMaxLines(3);
        }

        // Only the "active" and "archive" status types show dates and allow expanding; any other
        // status type collapses the row.
        switch (ad.getStatusType()) {
            case "active":
            case "archive":
                holder.postedOn.setText(holder.postedOn.getContext()
                            .getString(R.string.ad_details_posted_on_date, ad.validFrom));
                // newExpiryDate is used only when a remaining time exists and duration_pct is
                // positive.
                if (ad.expiryRemainingInSeconds != null && !ad.expiryRemainingInSeconds.isEmpty() && ad.duration_pct > 0) {
                    // formatExpiryDate turns a "yyyy-MM-dd hh:mm:ss" string into day plus short
                    // month name, or returns the input unchanged if it cannot be parsed.
                    holder.activeUntil.setText(holder.activeUntil.getContext()
                                .getString(R.string.ad_details_active_until_date, formatExpiryDate(ad.newExpiryDate)));
                } else {
                    holder.activeUntil.setText(holder.activeUntil.getContext()
                                .getString(R.string.ad_details_active_until_date, ad.validTo));
                }
                holder.setExpandable(true);
                break;
            default:
                holder.setExpandable(false);
        }

        fillModerationReason(holder, ad.getStatus(), ad.getStatusType(), ad.getStatusLabel(), ad);
        // The main button's action is built here on every bind, so its label is always "Promote",
        // whatever actions the ad itself has.
        final ActionDetails promoteAction = new ActionDetails();
        promoteAction.setType("promote");
        promoteAction.setLabel("Promote");

        if (StringUtils.isNotBlank(ad.price)) {
            holder.price.setText(ad.price);
            ViewUtils.show(holder.price);
        } else {
            ViewUtils.hide(holder.price);
        }

        if (promoteAction != null) {
            holder.mainAction.setText(promoteAction.getLabel());
            holder.mainAction.setVisibility(View.VISIBLE);
        } else {
            holder.mainAction.setVisibility(View.GONE);
        }

        // The ad's actions are copied so that the removals below never change the ad's own list.
        List<ActionDetails> otherActions = new ArrayList<>();
        otherActions.addAll(ad.getActionDetails());
        // Removal uses ActionDetails.equals, so it drops an entry only if that entry equals this
        // newly built object.
        otherActions.remove(promoteAction);

        // Only the Active list adds a share action. This grows the list by one, so an active ad
        // with one action of its own takes the more-than-one branch.
        if (mType == MyAdListType.Active) {
            ActionDetails share = new ActionDetails(); //partially dummy object
            share.setType("share_internal");
            share.setLabel(ctx.getString(R.string.share_ad));
            // Both query forms are stripped; for example, "a=1&json=1" becomes "a=1", and a
            // leading "json=1&a=1" becomes "&a=1".
            share.setUrl(ad.previewUrl.replace("&json=1", "").replace("json=1", ""));
            otherActions.add(share);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onMyAdPressed(ad);
            }
        });

        // Worked case: [Refresh, Edit, share] gives Refresh to the secondary button and Edit to
        // the edit button, and passes [share] to more actions.
        if (otherActions.size() > 1) {
                ViewUtils.show(holder.secondaryAction);
                // This returns null when no remaining action has a type in typeOrder, for example
                // when only the share action and unranked types remain; the button is then hidden.
                final ActionDetails secondaryAction = getMostImportantAction(otherActions);
                if (secondaryAction != null) {
                    otherActions.remove(secondaryAction);
                    ViewUtils.hide(holder.editAction);
                    holder.secondaryAction.setText(secondaryAction.getLabel());
                } else {
                    holder.secondaryAction.setVisibility(View.GONE);
                }
                holder.secondaryAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onMainActionButtonPressed(ad,
                                                           secondaryAction,
                                                           "secondary action button pressed");
                    }
                });

            ViewUtils.show(holder.editAction);
            // Only the first Pay action is removed, so it appears neither on the edit button nor
            // in the more-actions list.
            ActionDetails payAction = findActionOnList(otherActions, ActionDetailsType.Pay);
            if (payAction != null) {
                otherActions.remove(payAction);
            }

            final ActionDetails otherAction = getMostImportantAction(otherActions);
            if (otherAction != null) {
                otherActions.remove(otherAction);
                holder.editAction.setText(otherAction.getLabel());
                holder.editAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onMainActionButtonPressed(ad,
                                                           otherAction,
                                                           "other action button pressed");
                    }
                });
            } else {
                // With no action for the edit button, the main and secondary buttons get matching
                // weighted layout parameters with mirrored margins, and the edit button is removed
                // from the layout.
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        80, 0.52f);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        80, 0.52f);
                lp2.setMargins(10,16,0,0);
                lp1.setMargins(0,16,10,0);
                holder.mainAction.setLayoutParams(lp1);
                holder.secondaryAction.setLayoutParams(lp2);
                holder.editAction.setVisibility(View.GONE);
            }

            ViewUtils.show(holder.moreAction);
            holder.moreAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The callback receives the list as it stands after the secondary, Pay and
                    // edit actions have been taken out.
                    mListener.onMoreActionsButtonPressed(ad,
                                                        v,
                                                        otherActions,
                                                        "more action button pressed");
                }
            });
        } else if (otherActions.size() == 1) {
            // With exactly one action there is no ranking; that action goes straight to the
            // secondary button.
            ViewUtils.hide(holder.moreAction, holder.editAction);
            ViewUtils.show(holder.secondaryAction);
            final ActionDetails moreAction = otherActions.get(0);
            holder.secondaryAction.setText(moreAction.getLabel());
            holder.secondaryAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onMainActionButtonPressed(ad,
                                                       moreAction,
                                                       "secondary action button pressed");
                }
            });
        } else {
            // With no other actions, only the main promote button remains.
            ViewUtils.hide(holder.moreAction, holder.secondaryAction, holder.editAction);
        }

        holder.mainAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main button always reports the locally built promote action, never one taken
                // from the ad.
                mListener.onMainActionButtonPressed(ad,
                                                    promoteAction,
                                                    "main action button");
            }
        });

        holder.setP24Badge(ad.isProperty24);
        // Only the value 1 shows the marketplace badge; any other value hides it.
        holder.setMarketPlaceBadge(ad.isMarketplace == 1);

        if(ad.isPromoted){
            // A positive duration_pct sets the progress; otherwise display is switched off, though
            // the check below can switch it back on.
            if (ad.duration_pct > 0) {
                holder.seekbarPackages.setProgress(ad.duration_pct);
            } else {
                holder.setPackageDisplay(false);
            }

            // This decision overrides the one above: for example, duration_pct 0 with a non-null
            // remaining time still shows the package on the Active list.
            if (ad.expiryRemainingInSeconds != null ) {
                holder.setPackageDisplay(mType.equals(MyAdListType.Active) ? true : false);
                holder.setPromoteRemainingTime(ad.expiryRemainingInSeconds);
            } else {
                holder.setPackageDisplay(false);
            }

        } else {
            holder.setPackageDisplay(false);
        }


        // categoryId is parsed as an integer, and values 44 to 50 inclusive hide the whole
        // action-button row; a non-numeric id throws NumberFormatException.
        if (Integer.parseInt(ad.categoryId) >= 44 && Integer.parseInt(ad.categoryId) <= 50) {
            holder.actionButtonLayout.setVisibility(View.GONE);
        } else {
            holder.actionButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    public ActionDetails getMostImportantAction(List<ActionDetails> actions) {
        // This does one scan of the actions per ranked type, so the result depends on typeOrder
        // alone, not on the actions' order.
        for (int i = 0; i < typeOrder.size(); i++) {
            ActionDetails d = findActionOnList(actions, typeOrder.get(i));
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    public static ActionDetails getActionOfType(List<ActionDetails> actions, ActionDetailsType type) {
        for (ActionDetails d : actions) {
            // Comparing from the requested type means an action whose enum type is null never
            // matches.
            if (type.equals(d.getEnumType())) {
                return d;
            }
        }
        return null;
    }

    public static ActionDetails findActionOnList(List<ActionDetails> actions, ActionDetailsType type) {
        // Gives the same result as getActionOfType, the first action of the given type in list
        // order, using an index loop.
        for (int i = 0; i < actions.size(); i++) {
            ActionDetails d = actions.get(i);
            if (type.equals(d.getEnumType())) {
                return d;
            }
        }
        return null;
    }


    protected void fillModerationReason(MyAdViewHolder holder,
                                        String status,
                                        String statusType,
                                        String statusLabel,
                                        final MyAccountAd ad) {
        // The reason is read from the ad itself, not from the status arguments, and it decides
        // whether the moderated banner is clickable.
        final ModeratedReason reason = ad.getModerationReason();
        int orangeColor = Color.parseColor("#F9A11B");
        // "unpaid" is checked first, so an unpaid ad's banner stays hidden even if its status type
        // is "waiting".
        if ("unpaid".equals(status)) {
            ViewUtils.hide(holder.moderationLayout);
        } else if ("waiting".equals(statusType) || "limited".equals(status)) {
            ViewUtils.show(holder.moderationLayout);
            holder.moderationLayout.setOnClickListener(null);
            // setOnClickListener makes a view clickable again even when given null, so
            // clickability has to be turned off after it to stop a recycled banner from reacting.
            holder.moderationLayout.setClickable(false);
            holder.moderationLabel.setText(statusLabel);
            holder.moderationLayout.setBackgroundColor(orangeColor);
            ViewUtils.hide(holder.showReasonLabel);
        } else if ("moderated".equals(statusType)) {
            ViewUtils.show(holder.moderationLayout);

            // A null label leaves the previous text in place; here the banner becomes clickable
            // only when the moderation reason has a non-blank label.
            if (statusLabel != null) {
                holder.moderationLabel.setText(statusLabel);
            }

            if (reason != null && StringUtils.isNotBlank(reason.label)) {
                holder.moderationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        mListener.onModerationActionButtonPressed(ad, v);
                    }
                });
                ViewUtils.show(holder.showReasonLabel);
            } else {
                holder.moderationLayout.setOnClickListener(null);
                holder.moderationLayout.setClickable(false);
                ViewUtils.hide(holder.showReasonLabel);
            }

        } else {
            // For any other status, the banner appears only when there is a non-blank label to
            // show.
            if (StringUtils.isNotBlank(statusLabel)) {
                ViewUtils.show(holder.moderationLayout);
                holder.moderationLayout.setOnClickListener(null);
                holder.moderationLayout.setClickable(false);
                holder.moderationLayout.setBackgroundColor(orangeColor);
                holder.moderationLabel.setText(statusLabel);
                ViewUtils.hide(holder.showReasonLabel);
            } else {
                ViewUtils.hide(holder.moderationLayout);
            }
        }
    }

    public List<MyAccountAd> getItems() {
        // This returns the live backing list, not a copy, so changes made by callers affect what
        // the rows display.
        return data;
    }

    private String formatExpiryDate(String expiryDate) {
        // Both formats use the default locale, so the month name in the output follows the device
        // language.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd MMM");
        try {
            Date oneWayTripDate = input.parse(expiryDate);  // parse input
            return output.format(oneWayTripDate);
        }
        catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the raw input is shown unchanged rather than leaving the expiry
            // text empty.
            return expiryDate;
        }
    }
}
