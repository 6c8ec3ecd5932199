/*
 * Callbacks through which the post-ad flow reports to its listener: showing and hiding progress,
 * preview and post success, syncing photo rotation, field errors as a string map, and the slot,
 * limit and payment outcomes of a post response.
 */
package ph.norravia.modules.postad.domain.interfaces;

import java.util.HashMap;
import java.util.List;

import ph.norravia.modules.postad.data.models.response.PostAdResponseModel;

import pl.velvolin.data.NewAdvertPhoto;
import pl.velvolin.data.ad.Ad;

public interface PostAdCommunicationInterface {

    void showAdPostProgress();

    void hideAdPostProgress();

    void onPreviewAdSuccess(Ad ad);

    void onSyncPhotosRotation(List<NewAdvertPhoto> photos);

    void onPostAdSuccess(PostAdResponseModel postAdResponse, boolean isEditing);

    void onPostAdError(HashMap<String, String> errors);

    void onPostAdSlot(PostAdResponseModel response);

    void onPostAdLimit(PostAdResponseModel response);

    void onPostAdSuccessWithPayment(PostAdResponseModel response);

}
