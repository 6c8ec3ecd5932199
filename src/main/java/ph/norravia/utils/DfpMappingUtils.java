/*
 * Maps a category id string to the name of an AndroidCategories constant, and moves a site URL
 * onto another host prefix. The constant names themselves are the returned values, so renaming a
 * constant changes the output.
 */
package ph.norravia.utils;

import android.content.Context;

import pl.velvolin.logic.ApiPrefs;
import pl.velvolin.tracker.RemoteConfig;

public class DfpMappingUtils {
    enum AndroidCategories {
        androidMob, androidComp, androidConsumer, androidHome, androidBeauty,
        androidClothing, androidBooks, androidBaby, androidReal, androidCars, androidMoto,
        androidServices, androidJobs, androidBusiness, androidConstruction, androidPets,
        androidHeavy, androidAll;
    }

    public static String getParentCategoryValue(String catId) {
        String value = "";
        // Switching on a String throws NullPointerException for a null id. Example: "137" gives
        // "androidCars", while "0" and every id not listed give "androidAll".
        switch (catId) {
            case "0":
                value = AndroidCategories.androidAll.name();
                break;
            case "1":
                value = AndroidCategories.androidMob.name();
                break;
            case "5":
                value = AndroidCategories.androidComp.name();
                break;
            case "16":
                value = AndroidCategories.androidConsumer.name();
                break;
            case "43":
                value = AndroidCategories.androidHome.name();
                break;
            case "52":
                value = AndroidCategories.androidBeauty.name();
                break;
            case "77":
                value = AndroidCategories.androidClothing.name();
                break;
            case "87":
                value = AndroidCategories.androidBooks.name();
                break;
            case "94":
                value = AndroidCategories.androidBaby.name();
                break;
            case "134":
                value = AndroidCategories.androidReal.name();
                break;
            case "137":
                value = AndroidCategories.androidCars.name();
                break;
            case "146":
                value = AndroidCategories.androidMoto.name();
                break;
            case "148":
                value = AndroidCategories.androidServices.name();
                break;
            case "173":
                value = AndroidCategories.androidJobs.name();
                break;
            case "244":
                value = AndroidCategories.androidBusiness.name();
                break;
            case "265":
                value = AndroidCategories.androidConstruction.name();
                break;
            case "306":
                value = AndroidCategories.androidPets.name();
                break;
            case "313":
                value = AndroidCategories.androidHeavy.name();
                break;
            default:
                value = AndroidCategories.androidAll.name();
                break;
        }
        return value;
    }

    /**
     * Method used to get URL for full web.
     * @param context
     * @param oldUrl
     *
     * @return updated URL for full web.
     */
    public static String getOneWebUrl(Context context, String oldUrl) {
        // A null oldUrl throws NullPointerException at contains.
        String oldPrefix = ApiPrefs.getActiveServer(context);
        String newUrl = null;
        // Example: with active server S, the URL S/i2/ad/9 becomes the fixed prefix followed by
        // ad/9. If /i2/ appears but not directly after S, nothing is replaced and the URL comes
        // back unchanged.
        if(oldUrl.contains("/i2/")){
            String first_part = oldPrefix+"/i2/";
            String last_part = "www.norravia.ph/";
            newUrl = oldUrl.replace(first_part, last_part);
        } else {
            String newPrefix = RemoteConfig.getInstance().getString("one_web_domain");
            // Every occurrence of the active server string is replaced by the remote
            // one_web_domain value, and a URL that does not contain it is returned unchanged.
            newUrl = oldUrl.replace(oldPrefix, newPrefix);
        }
        return newUrl;
    }
}
