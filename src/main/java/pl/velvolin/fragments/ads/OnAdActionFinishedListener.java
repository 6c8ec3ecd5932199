/*
 * Callback that receives a finished ad action's type together with an ad list type.
 */
package pl.velvolin.fragments.ads;

import pl.velvolin.data.net.responses.ActionDetailsType;
import pl.velvolin.data.net.responses.MyAdListType;

public interface OnAdActionFinishedListener {
    void onAdActionFinished(ActionDetailsType action, MyAdListType myAdsListType);

}
