/*
 * Pairs a legend entry index with its manual layout; Legend.entry looks entries up by this key.
 */
package com.lanrobex.chart;

public final class LegendEntry {
    public static final class Builder {
        public ManualLayout value;
        public int key;

        public Builder(int index) {
            key = index;
        }
    }

    public int key;
    public ManualLayout value;
}
