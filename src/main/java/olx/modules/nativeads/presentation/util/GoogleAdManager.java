/*
 * Persists ad unit IDs and on/off flags for three My Ads listing tabs, three category levels and
 * the search AdSense slot in SharedPreferences. Each setter writes one key and the matching getter
 * reads that same key, falling back to TEST_UID for IDs and true for flags when nothing was
 * stored. Every method is static and takes the SharedPreferences to use as a parameter, so reads
 * and writes never go through the field the constructor sets.
 */
package olx.modules.nativeads.presentation.util;

import android.content.SharedPreferences;

public class GoogleAdManager {
    /**
     * Static, so each new GoogleAdManager replaces the value for all instances; the static methods
     * below do not read it because their mSharedPref parameter shadows this field.
     */
    protected static SharedPreferences mSharedPref;
    /**
     * Default returned by every Uid getter when its key has never been written.
     */
    private static final String TEST_UID = "ca-app-pub-3940256099942544/2247696110";

    public GoogleAdManager(SharedPreferences sharedPref) {
        mSharedPref = sharedPref;
    }
    
    /**
     * synchronized locks the class object, so all setters serialize with one another; apply()
     * updates the in-memory preferences at once and writes to disk in the background, so a getter
     * on the same SharedPreferences sees the new value immediately.
     */
    public static synchronized void setUidMyAdsListingTab1(final SharedPreferences mSharedPref, String uidMyAdsListing) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString("UidMyAdListingTab1", uidMyAdsListing);
        editor.apply();
    }

    public static String getUidMyAdsListingTab1(final SharedPreferences mSharedPref) {
        // The key must match the one in setUidMyAdsListingTab1 exactly; a mismatch in either
        // silently yields TEST_UID.
        return mSharedPref.getString("UidMyAdListingTab1", TEST_UID);
    }
    
    public static synchronized void setUidMyAdsListingTab2(final SharedPreferences mSharedPref, String uidMyAdsListing) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString("UidMyAdListingTab2", uidMyAdsListing);
        editor.apply();
    }

    public static String getUidMyAdsListingTab2(final SharedPreferences mSharedPref) {
        return mSharedPref.getString("UidMyAdListingTab2", TEST_UID);
    }
    
    public static synchronized void setUidMyAdsListingTab3(final SharedPreferences mSharedPref, String uidMyAdsListing) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString("UidMyAdListingTab3", uidMyAdsListing);
        editor.apply();
    }

    public static String getUidMyAdsListingTab3(final SharedPreferences mSharedPref) {
        return mSharedPref.getString("UidMyAdListingTab3", TEST_UID);
    }
    
   /**
     * Category cases--------------------------------------------------------------------------------------------------------------
     * */

    public static synchronized void setUidCategoryLv1(final SharedPreferences mSharedPref, String uidCategoryLv1) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString("UidCategoryLv1", uidCategoryLv1);
        editor.apply();
    }

    /**
     * Reads the "UidCategoryLv2" key, so this returns what setUidCategoryLv2 stored, not
     * setUidCategoryLv1.
     */
    public static String getUidCategoryLv2(final SharedPreferences mSharedPref) {
        return mSharedPref.getString("UidCategoryLv2", TEST_UID);
    }
    
    public static synchronized void setUidCategoryLv2(final SharedPreferences mSharedPref, String pAdUnitIdCategroyLv2) {
		SharedPreferences.Editor editor = mSharedPref.edit();
        // Paired with getUidCategoryLv2 above through the UidCategoryLv2 key.
        editor.putString("UidCategoryLv2", pAdUnitIdCategroyLv2);
        editor.apply();
    }

    /**
     * Reads the "UidCategoryLv1" key, so this returns what setUidCategoryLv1 stored.
     */
    public static String getUidCategoryLv1(final SharedPreferences mSharedPref) {
        return mSharedPref.getString("UidCategoryLv1", TEST_UID);
    }
    
    public static synchronized void setUidCategoryLv3(final SharedPreferences mSharedPref, String pAdUnitIdCategroyLv3) {
		SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putString("UidCategoryLv3", pAdUnitIdCategroyLv3);
        editor.apply();
    }

    /**
     * Returns what setUidCategoryLv3 stored under UidCategoryLv3, or TEST_UID.
     */
    public static String getUidCategoryLv3(final SharedPreferences mSharedPref) {
        return mSharedPref.getString("UidCategoryLv3", TEST_UID);
    }
    
     /**
     * SearchAdSense cases
     * */

    public static synchronized void setUidSearchAdSense(final SharedPreferences mSharedPref, String uidSearchAdSense) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        // The key is UidAdSense, without Search; getUidSearchAdSense reads the same key, so both
        // must change together.
        editor.putString("UidAdSense", uidSearchAdSense);
        editor.apply();
    }

    public static String getUidSearchAdSense(final SharedPreferences mSharedPref) {
        return mSharedPref.getString("UidAdSense", TEST_UID);
    }
    
    public static synchronized void setVisibilityMyAdsListingTab1(final SharedPreferences mSharedPref, boolean visibility) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        // Visibility flags use their own Vis-prefixed keys, separate from the Uid keys, so hiding
        // a slot leaves its stored ID intact.
        editor.putBoolean("VisMyAdsListingTab1", visibility);
        editor.apply();
    }

    public static Boolean getVisibilityMyAdsListingTab1(final SharedPreferences mSharedPref) {
        // Defaults to true, so a slot counts as visible until false is stored; the boxed Boolean
        // return is never null here because getBoolean returns a primitive.
        return mSharedPref.getBoolean("VisMyAdsListingTab1", true);
    }
    
    public static synchronized void setVisibilityMyAdsListingTab2(final SharedPreferences mSharedPref, boolean visibility) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean("VisMyAdsListingTab2", visibility);
        editor.apply();
    }

    public static Boolean getVisibilityMyAdsListingTab2(final SharedPreferences mSharedPref) {
        return mSharedPref.getBoolean("VisMyAdsListingTab2", true);
    }
    
    public static synchronized void setVisibilityMyAdsListingTab3(final SharedPreferences mSharedPref, boolean visibility) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean("VisMyAdsListingTab3", visibility);
        editor.apply();
    }

    public static Boolean getVisibilityMyAdsListingTab3(final SharedPreferences mSharedPref) {
        return mSharedPref.getBoolean("VisMyAdsListingTab3", true);
    }
    
   /**
     * Category cases
     * */

    public static synchronized void setVisibilityCategoryLv1(final SharedPreferences mSharedPref, boolean visibility) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        // Category flags, like the tab flags, are independent per level; hiding level 1 does not
        // affect level 2 or 3.
        editor.putBoolean("VisCategoryLv1", visibility);
        editor.apply();
    }

    public static Boolean getVisibilityCategoryLv1(final SharedPreferences mSharedPref) {
        return mSharedPref.getBoolean("VisCategoryLv1", true);
    }
    
    public static synchronized void setVisibilityCategoryLv2(final SharedPreferences mSharedPref, boolean visibility) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean("VisCategoryLv2", visibility);
        editor.apply();
    }

    public static Boolean getVisibilityCategoryLv2(final SharedPreferences mSharedPref) {
        return mSharedPref.getBoolean("VisCategoryLv2", true);
    }
    
    public static synchronized void setVisibilityCategoryLv3(final SharedPreferences mSharedPref, boolean visibility) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.putBoolean("VisCategoryLv3", visibility);
        editor.apply();
    }

    public static Boolean getVisibilityCategoryLv3(final SharedPreferences mSharedPref) {
        return mSharedPref.getBoolean("VisCategoryLv3", true);
    }
    
    
     /**
     * SearchAdSense cases
     * */

    public static synchronized void setVisibilitySearchAdSense(final SharedPreferences mSharedPref, boolean visibility) {
        SharedPreferences.Editor editor = mSharedPref.edit();
        // The flag key follows the UID key's naming: VisAdSense, without Search.
        editor.putBoolean("VisAdSense", visibility);
        editor.apply();
    }

    public static Boolean getVisibilitySearchAdSense(final SharedPreferences mSharedPref) {
        // Like the other flags, an unset value reads as visible.
        return mSharedPref.getBoolean("VisAdSense", true);
    }
}
