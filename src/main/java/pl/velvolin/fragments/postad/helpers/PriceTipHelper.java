/*
 * Shows a hint on the price input when the whole-number part of the entered price has too many or
 * too few digits, but only for some car categories. setCategory stores the result of the category
 * check in a static flag, and setPrice reads it, so the category must be set before a price tip
 * can appear. setPriceCategory does both in that order. Because the flag is static, it is shared
 * by every caller until the next setCategory call.
 */
package pl.velvolin.fragments.postad.helpers;

import android.text.TextUtils;

import java.util.ArrayList;

import olx.presentation.data.fields.ParameterField;
import olx.presentation.data.fields.PriceParameterField;
import olx.presentation.widgets.inputs.InputBase;

import pl.velvolin.R;
import pl.velvolin.data.category.Category;
import pl.velvolin.logic.Categories;

/**
 * Helper class used in post flow. It shows in price field tip if price is too high or low.
 */
public class PriceTipHelper {
    private static final boolean DEBUG = false;
    /**
     * A tip appears for more than 8 digits ("too high") or fewer than 5 ("too low"), so prices of
     * 5 to 8 digits show nothing.
     */
    private static final int MAX_DIGITS = 8;
    private static final int MIN_DIGITS = 5;

    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setPriceCategory(ParameterField categoryParameter,
                                        PriceParameterField priceParameter,
                                        InputBase priceView) {
        setCategory(categoryParameter);
        setPrice(priceParameter, priceView);
    }

    public static void setCategory(ParameterField categoryParameter) {
        enabled = isCarCategory(categoryParameter);
    }

    public static void setPrice(PriceParameterField priceParameter,
                                InputBase priceView) {
        if (enabled) {
            showPriceTip(priceParameter, priceView);
        }
    }

    private static void showPriceTip(PriceParameterField parameter,
                                     InputBase priceView) {
        // A length of -1 means there is no parameter, no value map or an empty price string, so no
        // tip is shown.
        int priceLength = getPriceLength(parameter);
        if (priceLength != -1) {
            if (priceLength > MAX_DIGITS) {
                priceView.showTip(priceView.getBaseView().getContext().getString(R.string.price_tip_too_high));
            } else if (priceLength < MIN_DIGITS) {
                priceView.showTip(priceView.getBaseView().getContext().getString(R.string.price_tip_too_low));
            }
        }
    }

    private static int getPriceLength(PriceParameterField parameter) {
        if (parameter == null || parameter.value == null) {
            return -1;
        }
        // The price text is read from the value map under key "1".
        String priceStr = parameter.value.get("1");
        if (!TextUtils.isEmpty(priceStr)) {
            // Only characters before the first dot are counted. For example, "12345.50" becomes
            // "12345", which is 5 and shows no tip, while "999.99" becomes "999", which is 3 and
            // shows the too-low tip.
            int dotIdx = priceStr.indexOf(".");
            if (dotIdx != -1) {
                priceStr = priceStr.substring(0, dotIdx);
            }
            return priceStr.length();
        }
        return -1;
    }

    private static boolean isCarCategory(ParameterField categoryParameter) {
        if (categoryParameter != null) {
            ArrayList<Category> categories = Categories.findNotRelatedCategoryWithParents(categoryParameter.value);
            // The flag becomes true only when the lookup returns at least two categories, the
            // first with code "cars-automotives" and the second matching neither
            // parts-and-accessories code. A null or shorter result gives false.
            if (categories != null && categories.size() >= 2) {
                return categories != null
                        && categories.size() >= 2
                        && "cars-automotives".equals(categories.get(0).code)
                        && !"motorcycle-parts-and-accessories".equals(categories.get(1).code)
                        && !"automotive-parts-and-accessories".equals(categories.get(1).code);
            }
        }
        return false;
    }
}
