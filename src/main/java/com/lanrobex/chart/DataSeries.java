/*
 * Holds one chart series as references to its values, categories and names, plus style and number
 * format, assembled by a Builder whose subclass supplies the concrete series type through create.
 * The accessors resolve the references on every call and turn them into plain arrays or extremes;
 * SeriesCollection calls them across all series. Resolution failures are printed and give null or
 * sentinel results, except in values(), which rethrows them wrapped.
 */
package com.lanrobex.chart;

import java.io.Serializable;

public class DataSeries implements Series {
    public static abstract class Builder<T extends DataSeries> {
        public SeriesProperties style;
        public DataReference<Serializable> seriesNames;
        public DataReference<NumericValue> values;
        public DataReference<Serializable> categories;
        public ValueFormat format;
        private int index;

        private int group;

        public Builder(int index, int group) {
            this.index = index;
            this.group = group;
        }

        public T build() {
            // The subclass constructs the instance from index and group; the shared fields are
            // then copied over, overwriting anything create set.
            T result = create(index, group);
            result.style = style;
            result.format = format;
            result.seriesNames = seriesNames;
            result.values = values;
            result.categories = categories;
            return result;
        }

        public abstract T create(int index, int group);
    }

    public SeriesProperties style;
    ValueFormat format;
    DataReference<Serializable> seriesNames;
    DataReference<NumericValue> values;
    DataReference<Serializable> categories;
    private int group;
    public int index;

    public DataSeries(int index, int group) {
        this.index = index;
        this.group = group;
    }

    @Override
    public final double maxValue() {
        // Stays at -Double.MAX_VALUE when values is unset, empty or fails to resolve. NaN entries
        // never win the comparison, so they are skipped.
        double ymax = -Double.MAX_VALUE;
        if (values != null) {
            try {
                DataList<NumericValue> vlist = values.resolve();
                for (int i : vlist.indices()) {
                    NumericValue value = vlist.get(i);

                    ymax = (ymax < value.doubleValue()) ? value.doubleValue() : ymax;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ymax;
    }

    @Override
    public final double minValue() {
        // Mirror of maxValue: Double.MAX_VALUE is returned when nothing is read.
        double ymin = Double.MAX_VALUE;
        if (values != null) {
            try {
                DataList<NumericValue> vlist = values.resolve();
                for (int i : vlist.indices()) {
                    NumericValue value = vlist.get(i);

                    ymin = (ymin > value.doubleValue()) ? value.doubleValue() : ymin;

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return ymin;
    }

    public final double[] values() {
        double[] yn = null;
        try {
            if (values != null) {
                // The array spans 0 to the largest index, and slots whose get returns null become
                // NaN. Example: indices {0, 3} give length 4. An empty index set fails at iset[0]
                // and, like any failure here, is rethrown as a RuntimeException; an unset values
                // reference returns null.
                int[] iset = values.resolve().indices();
                int maxIndex = iset[0];
                for (int i = 0; i < iset.length; i++) {
                    if (maxIndex < iset[i]) {
                        maxIndex = iset[i];
                    }
                }
                maxIndex = maxIndex + 1;
                yn = new double[maxIndex];
                for (int i = 0; i < yn.length; i++) {

                    if (values.resolve().get(i) != null) {
                        NumericValue value = values.resolve().get(i);
                        yn[i] = value.doubleValue();
                    } else {
                        yn[i] = Double.NaN;
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return yn;
    }

    public final String[] categories() {
        // Returns null when no categories reference is set or the first resolve fails. If a later
        // item fails, the array is returned partly filled, with nulls from the failed item on.
        String[] cn = null;
        if (categories != null) {
            try {
                cn = new String[categories.resolve().size()];
                for (int i = 0; i < categories.resolve().size(); i++) {
                    cn[i] = ((TextValue) categories.resolve().get(i)).text();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cn;
    }

    public final String[] seriesNames() {
        // Same rules as categories(): null when unset or unresolved, partly filled after a failed
        // item.
        String[] sn = null;
        if (seriesNames != null) {
            try {
                sn = new String[seriesNames.resolve().size()];
                for (int i = 0; i < seriesNames.resolve().size(); i++) {

                    sn[i] = ((TextValue) seriesNames.resolve().get(i)).text();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sn;
    }

    public final FormatCode formatCode() {
        // Without a format the shared ValueFormat.DEFAULT_CODE is returned; otherwise a new
        // FormatCode wraps the format on each call.
        return this.format != null ? new FormatCode(Checks.checkNotNull(this.format)) : ValueFormat.DEFAULT_CODE;
    }
}
