/*
 * Callback contract through which an ad cell reports taps on its buttons and views to a listener.
 * Every method receives the MyAccountAd shown in the cell, and the button-specific ones also
 * receive the ActionDetails, URL or anchor view involved in that tap.
 */
package pl.velvolin.fragments.myaccount;

import android.view.View;

import com.venmo.view.TooltipView;

import java.util.List;

import pl.velvolin.data.account.MyAccountAd;
import pl.velvolin.data.net.responses.ActionDetails;

public interface MyAdCellButtonsListener {

    void onMainActionButtonPressed(MyAccountAd item, ActionDetails actionDetails, String url);

    void onMyAdPressed(MyAccountAd item);

    /**
     * Receives the list of further ActionDetails and a type string together with the anchor view
     * that was tapped.
     */
    void onMoreActionsButtonPressed(MyAccountAd item, View anchor, List<ActionDetails> actions,
                                           String type);

    void onModerationActionButtonPressed(MyAccountAd item, View anchor);

    void onToolTipButtonPressed(MyAccountAd item, TooltipView anchor);

    void onNoPhotoViewPressed(MyAccountAd item, View anchor);

    void onResponsesButtonPressed(MyAccountAd item);
}
