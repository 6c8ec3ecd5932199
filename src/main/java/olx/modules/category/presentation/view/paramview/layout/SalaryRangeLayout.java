/*
 * Reuses the price range editor for a salary parameter and changes only the field hints to the
 * "from" and "to" strings; parsing, saving, validation and restoring are all inherited from
 * PriceRangeLayout unchanged.
 */
package olx.modules.category.presentation.view.paramview.layout;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import java.util.Locale;

import olx.modules.category.R;

public class SalaryRangeLayout extends PriceRangeLayout {

    private TextInputLayout fromPriceLayout;
    private TextInputLayout toPriceLayout;
    /**
     * Hides the parent's "price" constant; code that reads PriceRangeLayout.PARAMETER_TYPE still
     * gets "price".
     */
    public static final String PARAMETER_TYPE = "salary";

    public SalaryRangeLayout(Context context, String format, Locale locale) {
        super(context, format, locale);
    }

    @Override
    public View renderLayout() {
        // The parent has already set min and max hints; the same two fields are looked up again
        // and their hints overwritten, following the same compulsory-mark rule.
        View view = super.renderLayout();
        fromPriceLayout = (TextInputLayout) view.findViewById(R.id.minPriceLayout);
        toPriceLayout = (TextInputLayout) view.findViewById(R.id.maxPriceLayout);
        if (isCompulsoryField) {
            fromPriceLayout.setHint(String.format(getContext().getString(R.string.title_with_compulsory_mark),
                    getContext().getString(R.string.from), compulsorySymbol));
            toPriceLayout.setHint(String.format(getContext().getString(R.string.title_with_compulsory_mark),
                    getContext().getString(R.string.to), compulsorySymbol));
        } else {
            fromPriceLayout.setHint(getContext().getString(R.string.from));
            toPriceLayout.setHint(getContext().getString(R.string.to));
        }

        return view;
    }
}
