package olx.presentation.i18n;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

/**
 * Number formatting for displayed values.
 */
public class I18n {

    private I18n() {
    }

    /**
     * Groups thousands with a comma, e.g. "1500000" gives "1,500,000" and "1234.5" gives "1,234.5".
     * Text that is not a number is returned unchanged.
     */
    public static String formatNumber(String data) {
        String result = data;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        symbols.setDecimalSeparator('.');
        NumberFormat formatter = new DecimalFormat("#,###.############", symbols);
        try {
            result = formatter.format(new BigDecimal(data.trim()));
        } catch (Exception e) {
            // not a number: shown as given
        }
        return result;
    }
}
