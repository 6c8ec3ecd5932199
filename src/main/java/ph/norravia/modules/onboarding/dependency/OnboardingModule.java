/*
 * Holds onboarding settings and provides them as named, application-scoped bindings. These are a
 * map from category id to an icon and background drawable pair, the minimum and maximum number of
 * interests to choose, and a set of category ids to leave out. The three ways to build it give
 * different contents. The no-argument constructor leaves an empty map and set, the Context
 * constructor fills the built-in icon map and reads excluded ids from an integer array resource,
 * and the Builder copies whatever was set on it. The limits are 2 and 5 unless the Builder
 * overrides them.
 */
package ph.norravia.modules.onboarding.dependency;

import android.content.Context;

import dagger.Provides;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Named;

import olx.presentation.dependency.ApplicationScope;

import ph.com.ralbevo.app.R;

@dagger.Module
public class OnboardingModule {

    protected static final int DEFAULT_MINIMUM_INTERESTS = 2;
    protected static final int DEFAULT_MAXIMUM_INTERESTS = 5;

    /**
     * Collections.EMPTY_MAP and EMPTY_SET are immutable, so code that receives these defaults
     * cannot add to them.
     */
    protected Map<Integer, InterestIcon> mIconMap = Collections.EMPTY_MAP;
    protected int mMinimumInterests = DEFAULT_MINIMUM_INTERESTS;
    protected int mMaximumInterests = DEFAULT_MAXIMUM_INTERESTS;
    protected Set<Integer> mExcludedCategoryIds = Collections.EMPTY_SET;

    public OnboardingModule() {
    }

    public OnboardingModule(Context context) {
        mIconMap = createIconMap();
        mMinimumInterests = DEFAULT_MINIMUM_INTERESTS;
        mMaximumInterests = DEFAULT_MAXIMUM_INTERESTS;
        // Each int from the resource array is boxed into the set; duplicates collapse to one
        // entry.
        int[] excludedCategoryIdArr = context.getResources().getIntArray(R.array.excluded_interest_categories);
        mExcludedCategoryIds = new HashSet<>(excludedCategoryIdArr.length);
        for (int id : excludedCategoryIdArr) {
            mExcludedCategoryIds.add(id);
        }
    }

    private OnboardingModule(Builder builder) {
        mIconMap = builder.mIconMap;
        mMinimumInterests = builder.mMinimumInterests;
        mMaximumInterests = builder.mMaximumInterests;
        mExcludedCategoryIds = builder.mExcludedCategoryIds;
    }

    /**
     * Returns a fresh mutable HashMap on each call, keyed by category id, with ten entries that
     * each pair an icon drawable with a background drawable.
     */
    public Map<Integer, InterestIcon> createIconMap() {
        Map<Integer, InterestIcon> map = new HashMap<Integer, InterestIcon>();
        //actually, its 10
        map.put(1, new InterestIcon(R.drawable.ic_interest_mobile_phone, R.drawable.bg_interest_mobile_phones_and_tablets));
        map.put(5, new InterestIcon(R.drawable.ic_interest_laptops_and_computers, R.drawable.bg_interest_computers));
        map.put(16, new InterestIcon(R.drawable.ic_interest_electronics, R.drawable.bg_interest_consumer_electronics));

        map.put(52, new InterestIcon(R.drawable.ic_interest_home, R.drawable.bg_interest_home_and_furniture));
        map.put(77, new InterestIcon(R.drawable.ic_interest_health, R.drawable.bg_interest_health_and_beauty));
        map.put(87, new InterestIcon(R.drawable.ic_interest_clothing, R.drawable.bg_interest_clothing_and_accessories));


        map.put(94, new InterestIcon(R.drawable.ic_interest_sports, R.drawable.bg_interest_books_sports_and_hobbies));
        map.put(134, new InterestIcon(R.drawable.ic_interest_baby, R.drawable.bg_interest_baby_stuff_and_toys));
        map.put(43, new InterestIcon(R.drawable.ic_interest_pets, R.drawable.bg_interest_pets));

        map.put(146, new InterestIcon(R.drawable.ic_interest_automotive, R.drawable.bg_interest_cars_and_automotives));

        return map;
    }

    /**
     * Pairs an icon drawable resource id with a background drawable resource id; both fields are
     * public and mutable.
     */
    public static class InterestIcon {
        public InterestIcon(Integer iconRes, Integer backgroundRes) {
            this.iconRes = iconRes;
            this.backgroundRes = backgroundRes;
        }

        public Integer iconRes;
        public Integer backgroundRes;
    }

    /**
     * Returns the module's own map instance, not a copy, so every injection shares it.
     */
    @Provides
    @Named("interestsIconMap")
    @ApplicationScope
    Map<Integer, InterestIcon> provideInterestsIconMap() {
        return mIconMap;
    }

    @Provides
    @Named("interestsMinimum")
    @ApplicationScope
    Integer provideMinimumInterests() {
        return mMinimumInterests;
    }

    @Provides
    @Named("interestsMaximum")
    @ApplicationScope
    Integer provideMaximumInterests() {
        return mMaximumInterests;
    }

    @Provides
    @Named("excludedCategoryIds")
    @ApplicationScope
    Set<Integer> provideExcludedCategoryIds() {
        return mExcludedCategoryIds;
    }

    /**
     * Starts with no icon map, limits of 2 and 5, and an empty excluded set; build passes these
     * values straight into the private constructor.
     */
    public static final class Builder {
        private Map<Integer, InterestIcon> mIconMap;
        private int mMinimumInterests = DEFAULT_MINIMUM_INTERESTS;
        private int mMaximumInterests = DEFAULT_MAXIMUM_INTERESTS;
        private Set<Integer> mExcludedCategoryIds = Collections.EMPTY_SET;

        public Builder setIconMap(Map<Integer, InterestIcon> iconMap) {
            this.mIconMap = iconMap;
            return this;
        }

        public Builder setMinimumInterests(int minimumInterests) {
            this.mMinimumInterests = minimumInterests;
            return this;
        }

        public Builder setMaximumInterests(int maximumInterests) {
            this.mMaximumInterests = maximumInterests;
            return this;
        }

        /**
         * Replaces any earlier excluded set with a new one built from the array; for example, {3,
         * 3, 7} gives the set {3, 7}.
         */
        public Builder setExcludedCategoryIds(Integer[] excludedCategoryIdArray) {
            mExcludedCategoryIds = new HashSet<Integer>(excludedCategoryIdArray.length);
            for (Integer id : excludedCategoryIdArray) {
                mExcludedCategoryIds.add(id);
            }
            return this;
        }

        public OnboardingModule build() {
            return new OnboardingModule(this);
        }
    }
}
