package com.lanrobex.chart;

import java.util.List;

public final class SeriesCollection {

    public List<Series> series;

    public SeriesCollection(List<Series> series) {
        this.series = series;
    }

    /**
     * Every series must be a DataSeries, or the cast fails. A series without values gives a null
     * row.
     */
    public final double[][] values() {
        double[][] yy = new double[series.size()][];
        for (int i = 0; i < series.size(); i++) {
            DataSeries series_1 = (DataSeries) series.get(i);
            yy[i] = series_1.values();
        }
        return yy;
    }

    /**
     * Returns the categories of the series with the longest category list, and on a tie the first
     * such series. If no series has categories, series 0 is used and may give null. An empty list
     * throws at get(0).
     */
    public final String[] categories() {
        int maxlen = 0;
        int maxeti = 0;
        for (int i = 0; i < series.size(); i++) {
            DataSeries series_1 = (DataSeries) series.get(i);
            String[] ct = series_1.categories();
            if (ct != null && maxlen < ct.length) {
                maxlen = ct.length;
                maxeti = i;
            }
        }

        DataSeries series_maxl = (DataSeries) series.get(maxeti);
        return series_maxl.categories();
    }

    /**
     * Keeps only the first name of each series. A series with no names leaves null in its slot.
     */
    public final String[] seriesNames() {
        String[] sn = new String[series.size()];
        for (int i = 0; i < series.size(); i++) {
            DataSeries series_1 = (DataSeries) series.get(i);
            String[] snName = series_1.seriesNames();
            if (snName != null) {
                sn[i] = snName[0];
            }
        }
        return sn;
    }

    /**
     * An empty collection returns Integer.MIN_VALUE.
     */
    public final int maxIndex() {
        int maxi = Integer.MIN_VALUE;
        for (Series series_1 : series) {
            DataSeries series_2 = (DataSeries) series_1;
            if (maxi < series_2.index) {
                maxi = series_2.index;
            }
        }
        return maxi;
    }
}
