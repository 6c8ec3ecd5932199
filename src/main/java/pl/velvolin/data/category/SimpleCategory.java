/*
 * Flat, Parcelable view of a Category for passing between Android components. It copies the
 * display fields, replaces the children list with its size and keeps the routing params by
 * reference. toSimpleCategories converts a whole list. writeToParcel and the Parcel constructor
 * must keep the same field order, which SuggestedCategory extends.
 */
package pl.velvolin.data.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleCategory implements Parcelable {
    @JsonProperty("id")
    public String id;

    /**
     * Not set by the Category constructor; it is carried only through the parcel round trip.
     */
    public String oryginalCategoryId;

    public String url;

    @JsonProperty("name")
    public String name;

    public String addingName;

    /**
     * Zawiera URL ikonki.
     */
    public String icon;

    public String label;

    public String viewType;
    /**
     * Only the number of direct children is kept, not the children themselves.
     */
    public int childrenCount;
    public int maxPhotos;
    public String counter;
    /**
     * Defaults to true; the Category constructor leaves it unchanged.
     */
    public Boolean showIcon = true;
    public SearchRoutingParams searchRoutingParams;
    public boolean isRelated;

    /**
     * Builds a new list with one entry per input category, in the same order.
     */
    public static ArrayList<SimpleCategory> toSimpleCategories(ArrayList<Category> categories) {
        ArrayList<SimpleCategory> simpleCategories = new ArrayList<SimpleCategory>();
        for (Category c : categories) {
            simpleCategories.add(new SimpleCategory(c));
        }
        return simpleCategories;
    }

    public SimpleCategory() {
    }

    /**
     * Copies references. searchRoutingParams stays shared with the source category, and
     * related_category is unboxed into isRelated.
     */
    public SimpleCategory(Category category) {
        id = category.id;
        url = category.url;
        name = category.name;
        label = category.label;
        isRelated = category.related_category;
        viewType = category.viewType;
        icon = category.icon;
        counter = category.counter;
        addingName = category.addingName;
        // Example: a category with three children gives 3, and a null child list gives 0.
        if (category.childs != null) {
            childrenCount = category.childs.size();
        } else {
            childrenCount = 0;
        }
        searchRoutingParams = category.searchRoutingParams;
        maxPhotos = category.maxPhotos;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. SuggestedCategory calls this
     * first and then reads its own path list.
     */
    public SimpleCategory(Parcel in) {
        id = in.readString();
        oryginalCategoryId = in.readString();
        url = in.readString();
        name = in.readString();
        addingName = in.readString();
        label = in.readString();
        icon = in.readString();
        counter = in.readString();
        viewType = in.readString();
        // readValue pairs with writeValue, so a null showIcon survives the round trip.
        showIcon = (Boolean) in.readValue(Boolean.class.getClassLoader());
        childrenCount = in.readInt();
        maxPhotos = in.readInt();
        searchRoutingParams = (SearchRoutingParams) in.readSerializable();
        // Any non-zero byte means true.
        isRelated = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order defines the parcel layout. SuggestedCategory appends its path list after the
        // last byte written here.
        dest.writeString(id);
        dest.writeString(oryginalCategoryId);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(addingName);
        dest.writeString(label);
        dest.writeString(icon);
        dest.writeString(counter);
        dest.writeString(viewType);
        dest.writeValue(showIcon);
        dest.writeInt(childrenCount);
        dest.writeInt(maxPhotos);
        // Works because SearchRoutingParams and its nested Params both implement Serializable.
        dest.writeSerializable(searchRoutingParams);
        dest.writeByte((byte) (isRelated ? 1 : 0));
    }

    public static final Parcelable.Creator<SimpleCategory> CREATOR = new Parcelable.Creator<SimpleCategory>()

    {
        public SimpleCategory createFromParcel(Parcel in) {
            return new SimpleCategory(in);
        }

        public SimpleCategory[] newArray(int size) {
            return new SimpleCategory[size];
        }
    };
}
