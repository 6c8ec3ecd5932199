/*
 * Request model for posting an ad: keys, parameter values by name, a photo list and an ordered
 * list of slot numbers, with url starting as null.
 */
package ph.norravia.modules.postad.data.models.request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import olx.data.responses.RequestModel;
import olx.presentation.data.fields.ParameterField;

import pl.velvolin.data.NewAdvertPhoto;

public class PostAdRequest extends RequestModel {
    public String riakKey;
    public String adId;
    public HashMap<String, ParameterField> values;
    public ArrayList<NewAdvertPhoto> photos;
    public List<Integer> orderedSlots;
    public String url = null;

    @Inject
    public PostAdRequest() {
    }

    /**
     * Treats a null photo list as zero photos, so callers need no null check. For example, three
     * photos give 3.
     */
    public int getPhotoCount() {
        return photos != null ? photos.size() : 0;
    }
}
