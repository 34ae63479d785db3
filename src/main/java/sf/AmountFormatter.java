package sf;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as the banking screens show them: German grouping, two decimals ("1.234,50").
 */
public final class AmountFormatter {

    public AmountFormatter() {
    }

    public static String format(BigDecimal amount) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.GERMANY));
        return format.format(amount == null ? BigDecimal.ZERO : amount);
    }

    /**
     * While an amount is typed: keeps the first decimal comma and at most two digits after it;
     * anything else is left as typed (grouping dots too, so a formatted amount stays unchanged).
     */
    public String formatInput(String input) {
        int comma = input.indexOf(',');
        if (comma < 0) {
            return input;
        }
        String fraction = input.substring(comma + 1).replace(",", "");
        return input.substring(0, comma + 1) + (fraction.length() > 2 ? fraction.substring(0, 2) : fraction);
    }

    /**
     * When the field is left: the typed amount in its shown form ("1234,5" gives "1.234,50"); without
     * a comma, a last dot followed by one or two digits is the decimal point. Text that is no amount stays.
     */
    public String formatAmount(String input) {
        String amount = input;
        int dot = amount.lastIndexOf('.');
        if (amount.indexOf(',') < 0 && dot >= 0 && amount.length() - dot - 1 <= 2) {
            amount = amount.substring(0, dot) + ',' + amount.substring(dot + 1);
        }
        try {
            return format(new BigDecimal(amount.replace(".", "").replace(',', '.')));
        } catch (NumberFormatException e) {
            return input;
        }
    }
}
