/*
 * Holds the settings of an aligned label chart element: label and text styles, an alignment, two
 * integer ranges and a count. The nested Builder's createElement makes the instance, and each
 * setter casts the builder's element to AlignedLabel, stores one setting on it and returns the
 * builder so calls can be chained. None of these settings feed into the axis scale.
 */
package com.lanrobex.chart;

public final class AlignedLabel extends ChartElement {
    public enum Alignment {
        Center,
        Left,
        Right
    }

    public static final class Builder extends ChartElement.Builder {
        public Builder(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
            super(instanceIndex, stableIndex, parent);
        }

        @Override
        protected final ChartElement createElement(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
            return new AlignedLabel(instanceIndex, stableIndex, parent);
        }

        public Builder setLabelStyle(TextProperties style) {
            ((AlignedLabel) element).labelStyle = style;
            return this;
        }

        public Builder setAlignment(Setting<Alignment> alignment) {
            ((AlignedLabel) element).alignment = alignment;
            return this;
        }

        public Builder setFirstRange(IntSetting range) {
            ((AlignedLabel) element).firstRange = range;
            return this;
        }

        public Builder setSecondRange(IntSetting range) {
            ((AlignedLabel) element).secondRange = range;
            return this;
        }

        public Builder setCount(IntSetting count) {
            ((AlignedLabel) element).count = count;
            return this;
        }

        public Builder setTextStyle(TextProperties style) {
            ((AlignedLabel) element).textStyle = style;
            return this;
        }
    }

    TextProperties labelStyle;
    Setting<Alignment> alignment;
    IntSetting firstRange;
    IntSetting secondRange;
    IntSetting count;
    TextProperties textStyle;

    protected AlignedLabel(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
        super(instanceIndex, stableIndex, parent);
    }

    /**
     * Falls back to a count of 1 when no count setting was supplied.
     */
    public final int count() {
        return count != null ? count.get() : 1;
    }

    /**
     * The scale comes from DefaultAxisScale over the series data alone, so alignment, ranges and
     * count are ignored here.
     */
    @Override
    public final AxisScale.Result computeScale(SeriesCollection data) {
        return DefaultAxisScale.compute(data);
    }
}
