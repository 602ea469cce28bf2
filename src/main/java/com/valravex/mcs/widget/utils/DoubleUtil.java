/*
 * Multiplies and subtracts doubles exactly by building each BigDecimal from Double.toString's
 * shortest decimal form and converting back once, so mul(0.1, 3) gives 0.3 instead of
 * 0.30000000000000004.
 */
package com.valravex.mcs.widget.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算
 */
public class DoubleUtil {

    /**
     * 乘法
     */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 减法
     */
    public static double subBig(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
