/*
 * Stores an item's photos in compact form, as a base URL, a key and one (position, revision) pair
 * per slot, and rebuilds a full image URL for any requested size. The custom deserializer fills it
 * from a JSON array of URLs by splitting each file name. It travels between Android components as
 * a Parcelable that writes its three fields in a fixed order. Size suffixes are read from the app
 * photo configuration.
 */
package pl.velvolin.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import pl.norravia.android.data.SerializablePair;
import pl.velvolin.config.AppConfig;

/**
 * Photoset for Olx Data
 */
@JsonDeserialize(using=PhotoSet.PhotosetDeserializer.class)
public class PhotoSet implements Parcelable {

    /**
     * These are read from AppConfig when the class initializes, so the photo configuration must be
     * available before PhotoSet is first used.
     */
    public static final String TINY_IMG = AppConfig.getPhotoConfiguration().getTinyImageSize();
    public static final String SMALL_IMG = AppConfig.getPhotoConfiguration().getSmallImageSize();
    public static final String NORMAL_IMG = AppConfig.getPhotoConfiguration().getNormalImageSize();
    public static final String LARGE_IMG =AppConfig.getPhotoConfiguration().getLargeImageSize();

    /**
     * The suffix used for each constant is the configured string passed to it, not the number in
     * the constant's name.
     */
    public enum PhotoSize {
        TINY_94(TINY_IMG),
        SMALL_261(SMALL_IMG),
        NORMAL_644(NORMAL_IMG),
        LARGE_1000(LARGE_IMG);
        String value;
        private PhotoSize(String v) {
            this.value = v;
        }
        public String getValue() {
            return this.value;
        }
    }
    public String baseUrl;
    public String riakKey;
    public ArrayList<SerializablePair<String,String> > slots = new ArrayList<>();

    public PhotoSet() {
    }

    /**
     * Reads baseUrl, riakKey and slots in the same order writeToParcel writes them, so both must
     * change together.
     */
    private PhotoSet(Parcel in) {
        baseUrl = in.readString();
        riakKey = in.readString();
        slots = (ArrayList<SerializablePair<String,String> >) in.readSerializable();
    }

    /**
     * Builds baseUrl + riakKey + "_" + position + "_" + size suffix, then "_" + revision when it
     * is not null, then ".jpg". For example, base "B/", key "K", slot ("2", "rev3") and suffix "S"
     * give "B/K_2_S_rev3.jpg". A pos outside the slot list throws.
     */
    public String getPhotoUrl(int pos, PhotoSize size) {
        SerializablePair<String,String> slot = slots.get(pos);
        StringBuilder url = new StringBuilder();
        url.append(baseUrl + riakKey + "_" + slot.first + "_"+ size.getValue());
        if (slot.second != null) {
            url.append("_"+slot.second);
        }
        url.append(".jpg");
        return url.toString();
    }

    /**
     * Uses the same format as getPhotoUrl for every slot, in slot order.
     */
    public ArrayList<String> getPhotoUrlList(PhotoSize size) {
        ArrayList<String> urls = new ArrayList<>();
        for(SerializablePair<String,String> slot: slots) {
            StringBuilder url = new StringBuilder();
            url.append(baseUrl).append(riakKey).append("_").append(slot.first).append("_").append(size.getValue());
            if (slot.second != null)
                url.append("_").append(slot.second);
            url.append(".jpg");
            urls.add(url.toString());
        }
        return urls;
    }

    public int size() {
        return slots.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(baseUrl);
        parcel.writeString(riakKey);
        parcel.writeSerializable(slots);
    }

    public static final Parcelable.Creator<PhotoSet> CREATOR = new Parcelable.Creator<PhotoSet>() {
        public PhotoSet createFromParcel(Parcel in) {
            return new PhotoSet(in);
        }

        public PhotoSet[] newArray(int size) {
            return new PhotoSet[size];
        }
    };

    static class PhotosetDeserializer extends JsonDeserializer<PhotoSet> {

        @Override
        public PhotoSet deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
            // Reads the whole value as a tree and iterates its elements. Only the first field of
            // each element is read as the URL, and an element with no fields adds no slot.
            JsonNode node = jp.readValueAsTree();
            PhotoSet result = new PhotoSet();
            result.slots = new ArrayList<>();
            boolean first = true;
            for(JsonNode n: node) {
                Iterator<Map.Entry<String,JsonNode>> m = n.fields();
                if (m.hasNext()) {
                    Map.Entry<String,JsonNode> url_node = m.next();
                    String slot_url = url_node.getValue().asText();
                    // base keeps the trailing slash. When there is no slash, lastIndexOf gives -1,
                    // so base is "" and slot is the whole string.
                    int last_slash = slot_url.lastIndexOf("/");
                    String slot = slot_url.substring(last_slash+1);
                    String base = slot_url.substring(0, last_slash+1);
                    String revision = null;
                    try {
                        // The file name is split on "_" into the key at index 0 and the position
                        // at index 1. A name with no underscore throws here and falls through to
                        // the placeholder slot.
                        String[] parts = slot.split("_");
                        String position = parts[1];
                        // A revision is taken only when there are more than three parts and the
                        // last one starts with "rev". It keeps the text before the first dot, so
                        // "K_2_S_rev3.jpg" gives "rev3", while "K_2_S.jpg" gives null.
                        if (parts.length > 3) {//rev
                            try {
                                String lastPart = parts[parts.length-1];
                                if (lastPart.startsWith("rev")) {
                                    String[] revSplit = lastPart.split("\\.");
                                    if (revSplit != null && revSplit.length > 0) {
                                        revision = revSplit[0];
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                        // baseUrl and riakKey come from the first well-formed element.
                        if (first || result.riakKey == null) {
                            first = false;
                            result.baseUrl = base;
                            result.riakKey = parts[0];
                        }
                        // continue skips the placeholder branch below.
                        result.slots.add(new SerializablePair<>(position, revision));
                        continue;
                    } catch (Exception ue) {

                    }
                    // An unparseable URL still adds a ("","") slot, so slot positions stay aligned
                    // with the array. If it is the first element, riakKey is taken from the next well-formed one.
                    if (first) {
                        result.baseUrl = base;
                        first = false;
                    }
                    // Because the revision here is "" and not null, getPhotoUrl still appends "_"
                    // for this slot.
                    result.slots.add(new SerializablePair<>("",""));
                }
            }
            return result;
        }
    }

}
