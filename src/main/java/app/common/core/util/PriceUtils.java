/*
 * Parses prices as BigDecimal so decimal sums stay exact, treating blank or malformed input as
 * zero, and splits a rounded price into display parts.
 */
package app.common.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Money sums and the split of a price into symbol, whole part and decimals for display. */
public final class PriceUtils {

    private PriceUtils() {
    }

    /** Adds the prices; an empty or unreadable entry counts as 0. */
    public static BigDecimal sumPrices(String[] prices) {
        BigDecimal sum = BigDecimal.ZERO;
        // A null array throws NullPointerException; null elements are skipped.
        for (String p : prices) {
            try {
                if (p != null && p.trim().length() > 0) {
                    sum = sum.add(new BigDecimal(p.trim()));
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return sum;
    }

    /**
     * [symbol, whole part, "." + two decimals] of the price; with points (score) above 0 the
     * decimals part also carries "+score".
     */
    public static String[] formatPrices(String symbol, String price, String score) {
        BigDecimal value;
        try {
            value = new BigDecimal(price == null || price.trim().isEmpty() ? "0" : price.trim());
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        // Rounds half up to two places, so "3.456" becomes "3.46" and "7" becomes "7.00".
        // toPlainString avoids exponent notation, so the text always contains a dot here.
        String text = value.setScale(2, RoundingMode.HALF_UP).toPlainString();
        int dot = text.indexOf('.');
        String decimals = text.substring(dot);
        try {
            // The trimmed score is appended only when it parses to a positive number. For example,
            // price "12.5" with score "30" gives [symbol, "12", ".50+30"], while a score of "0" or
            // "abc" adds nothing.
            if (score != null && new BigDecimal(score.trim()).compareTo(BigDecimal.ZERO) > 0) {
                decimals = decimals + "+" + score.trim();
            }
        } catch (NumberFormatException ignored) {
        }
        return new String[]{symbol, text.substring(0, dot), decimals};
    }
}
