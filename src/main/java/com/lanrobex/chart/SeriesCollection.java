/*
 * Gathers the chart's series and combines their per-series arrays into collection-wide values,
 * categories, names and the highest series index. Every method casts each element to DataSeries,
 * so any other Series implementation fails with ClassCastException.
 */
package com.lanrobex.chart;

import java.util.List;

public final class SeriesCollection {

    public List<Series> series;

    public SeriesCollection(List<Series> series) {
        this.series = series;
    }

    public final double[][] values() {
        double[][] yy = new double[series.size()][];
        for (int i = 0; i < series.size(); i++) {
            DataSeries dataSeries = (DataSeries) series.get(i);
            yy[i] = dataSeries.values();
        }
        return yy;
    }

    public final String[] categories() {
        int maxlen = 0;
        int longestIndex = 0;
        // Picks the series with the most categories, the earliest one on ties. If none has more
        // than zero, series 0's result is returned as it is, and an empty list fails at get(0).
        for (int i = 0; i < series.size(); i++) {
            DataSeries dataSeries = (DataSeries) series.get(i);
            String[] ct = dataSeries.categories();
            if (ct != null && maxlen < ct.length) {
                maxlen = ct.length;
                longestIndex = i;
            }
        }

        DataSeries longestSeries = (DataSeries) series.get(longestIndex);
        return longestSeries.categories();
    }

    public final String[] seriesNames() {
        String[] sn = new String[series.size()];
        for (int i = 0; i < series.size(); i++) {
            DataSeries dataSeries = (DataSeries) series.get(i);
            String[] snName = dataSeries.seriesNames();
            // Only each series' first name is used; entries stay null where a series has none.
            if (snName != null) {
                sn[i] = snName[0];
            }
        }
        return sn;
    }

    public final int maxIndex() {
        // Returns Integer.MIN_VALUE for an empty collection.
        int maxi = Integer.MIN_VALUE;
        for (Series item : series) {
            DataSeries dataSeries = (DataSeries) item;
            if (maxi < dataSeries.index) {
                maxi = dataSeries.index;
            }
        }
        return maxi;
    }
}
