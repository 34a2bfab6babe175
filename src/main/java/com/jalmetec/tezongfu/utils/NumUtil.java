/*
 * Picks a unit by the size of the amount, divides into it with two decimals rounded half up, then
 * strips trailing zeros; for example, 123456 gives 12.3456 rounded to 12.35 and so "12.35万", and
 * 150000000 gives 1.50 and so "1.5亿".
 */
package com.jalmetec.tezongfu.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats an amount in yuan for a price label: up to 10,000 as it is, then in 万 (ten thousands)
 * and 亿 (hundred millions), two decimals at most, trailing zeros dropped; zero gives "0".
 */
public class NumUtil {
    private static final BigDecimal WAN = new BigDecimal(10000);
    private static final BigDecimal YI = new BigDecimal(100000000);

    public static String formatAmount(BigDecimal amount) {
        if (amount == null || amount.signum() == 0) {
            return "0";
        }
        // The unit is chosen on the absolute value, so -20000 still gives "-2万" with its sign
        // kept.
        BigDecimal abs = amount.abs();
        if (abs.compareTo(YI) >= 0) {
            return plain(amount.divide(YI, 2, RoundingMode.HALF_UP)) + "亿";
        }
        if (abs.compareTo(WAN) >= 0) {
            return plain(amount.divide(WAN, 2, RoundingMode.HALF_UP)) + "万";
        }
        return plain(amount.setScale(2, RoundingMode.HALF_UP));
    }

    private static String plain(BigDecimal value) {
        // toPlainString keeps the stripped value out of exponent form, so 100.00 prints as "100"
        // and not "1E+2".
        return value.stripTrailingZeros().toPlainString();
    }
}
