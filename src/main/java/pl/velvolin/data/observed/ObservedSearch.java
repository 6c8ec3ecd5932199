package pl.velvolin.data.observed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A saved search: its listing URL and search parameters, the labels shown for it, how many ads it
 * finds (all, and new since last seen) and whether new ads raise an alarm.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ObservedSearch implements Serializable, Parcelable {

    @JsonProperty("id")
    public String id;

    @JsonProperty("url")
    public String url;

    @JsonProperty("category")
    public String category;

    @JsonProperty("alarm")
    public boolean alarm;

    /**
     * New ads since the user last looked.
     */
    @JsonProperty("found")
    @JsonAlias("new_count")
    public int found;

    @JsonProperty("found_all")
    @JsonAlias("total")
    public int found_all;

    /**
     * Label name to text, in the server's order.
     */
    @JsonProperty("labels")
    public LinkedHashMap<String, String> labels = new LinkedHashMap<>();

    /**
     * Names of the labels shown first.
     */
    @JsonProperty("upper_labels")
    public List<String> upperLabels = new ArrayList<>();

    @JsonProperty("mobile_labels")
    public HashMap<String, HashMap<String, String>> mobileLabels;

    @JsonProperty("parameters")
    public Parameters parameters = new Parameters();

    public ObservedSearch() {
    }

    /**
     * The search parameters sent flat, without the "search" level.
     */
    @JsonSetter("params")
    public void setParams(HashMap<String, String> params) {
        parameters.searchParams = params;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Parameters implements Serializable {
        /**
         * Search field url key to value, e.g. "city_id" to "5".
         */
        @JsonProperty("search")
        public HashMap<String, String> searchParams = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    protected ObservedSearch(Parcel in) {
        ObservedSearch copy = (ObservedSearch) in.readSerializable();
        id = copy.id;
        url = copy.url;
        category = copy.category;
        alarm = copy.alarm;
        found = copy.found;
        found_all = copy.found_all;
        labels = copy.labels;
        upperLabels = copy.upperLabels;
        mobileLabels = copy.mobileLabels;
        parameters = copy.parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parceled as one serialized copy.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<ObservedSearch> CREATOR = new Creator<ObservedSearch>() {
        @Override
        public ObservedSearch createFromParcel(Parcel in) {
            return new ObservedSearch(in);
        }

        @Override
        public ObservedSearch[] newArray(int size) {
            return new ObservedSearch[size];
        }
    };
}
