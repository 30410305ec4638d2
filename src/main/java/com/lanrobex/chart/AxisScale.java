/*
 * Derives an axis range and tick spacing from chart data; the public methods differ only in which
 * ends the caller fixes. scale ignores null rows and NaN values, replaces the data extremes with
 * any fixed end, and picks a unit of 1, 2, 5 or 10 times a power of ten near a fifth of the span.
 * It then widens only the free ends to multiples of that unit.
 */
package com.lanrobex.chart;

public class AxisScale {
    public static final class Result {
        public final double min;
        public final double max;
        public final double majorUnit;

        Result(double min, double max, double majorUnit) {
            this.min = min;
            this.max = max;
            this.majorUnit = majorUnit;
        }
    }

    public Result compute(SeriesCollection data) {
        return scale(data, null, null);
    }

    public Result computeFrom(SeriesCollection data, double start) {
        return scale(data, start, null);
    }

    public Result computeTo(SeriesCollection data, double end) {
        return scale(data, null, end);
    }

    public Result computeBetween(SeriesCollection data, double start, double end) {
        return scale(data, start, end);
    }

    private static Result scale(SeriesCollection data, Double start, Double end) {
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (double[] row : data.values()) {
            for (int i = 0; row != null && i < row.length; i++) {
                if (!Double.isNaN(row[i])) {
                    min = Math.min(min, row[i]);
                    max = Math.max(max, row[i]);
                }
            }
        }
        if (min > max) {
            min = max = 0;
        }
        if (start != null) {
            min = start;
        }
        if (end != null) {
            max = end;
        }
        // Values 3, 17 and 42 give step 7.8, unit 10 and an axis from 0 to 50; with an empty span
        // all values 7 give step 1.4, unit 2 and an axis from 6 to 8.
        double step = (max > min ? max - min : Math.max(Math.abs(max), 1)) / 5;
        double power = Math.pow(10, Math.floor(Math.log10(step)));
        double unit = step / power;
        unit = (unit <= 1 ? 1 : unit <= 2 ? 2 : unit <= 5 ? 5 : 10) * power;
        if (start == null) {
            min = Math.floor(min / unit) * unit;
        }
        if (end == null) {
            max = Math.ceil(max / unit) * unit;
        }
        // Values all 6 round to min = max = 6, so max becomes 8; when both ends are fixed the pair
        // is returned as given.
        if (max <= min && end == null) {
            max = min + unit;
        } else if (max <= min && start == null) {
            min = max - unit;
        }
        return new Result(min, max, unit);
    }
}
