/*
 * SimpleCategory extended with a category path list, whose first entry is cached on first access
 * as the root category name. Its parcel layout is the parent's fields followed by the path list,
 * written and read in that order.
 */
package pl.velvolin.data.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Kategoria sugerowana: pola jak w {@link SimpleCategory} z dopisanym path.
 */
public class SuggestedCategory extends SimpleCategory implements Parcelable {

    @JsonProperty(value = "path")
    public ArrayList<String> categoryPath = new ArrayList<String>();

    /**
     * Not written to the parcel, so it is null after unparcelling.
     */
    public SimpleCategory rootCategory;

    /**
     * Cache filled by getRootCategoryName; later changes to categoryPath do not update it.
     */
    private String rootCategoryName = null;

    public SuggestedCategory() {
    }

    public SuggestedCategory(Parcel in) {
        super(in);
        // Fills the existing list after super has consumed all the parent's fields.
        in.readStringList(categoryPath);
    }

    public SuggestedCategory(Category category) {
        super(category);
    }

    /**
     * Example: path ["Cars", "Audi"] returns "Cars". A null or empty path caches an empty string,
     * which is then returned on every later call.
     */
    public String getRootCategoryName() {
        if (rootCategoryName == null) {
            if (categoryPath != null && !categoryPath.isEmpty()) {
                rootCategoryName = categoryPath.get(0);
            } else {
                rootCategoryName = "";
            }
        }
        return rootCategoryName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(categoryPath);
    }

    public static final Parcelable.Creator<SuggestedCategory> CREATOR = new Parcelable.Creator<SuggestedCategory>()
    {
        public SuggestedCategory createFromParcel(Parcel in)
        {
            return new SuggestedCategory(in);
        }

        public SuggestedCategory[] newArray(int size)
        {
            return new SuggestedCategory[size];
        }
    };

}
