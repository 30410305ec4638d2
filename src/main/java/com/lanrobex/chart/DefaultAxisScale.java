/*
 * Shares one AxisScale, which holds no fields, to compute an axis whose two ends both come from
 * the data.
 */
package com.lanrobex.chart;

public final class DefaultAxisScale {
    private static final AxisScale SCALE = new AxisScale();

    public static AxisScale.Result compute(SeriesCollection data) {
        return SCALE.compute(data);
    }
}
