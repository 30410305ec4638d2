/*
 * Chart element carrying two integer range settings, created and filled through its nested
 * Builder. The builder's setters cast its element, store one setting each and return the builder
 * for chaining.
 */
package com.lanrobex.chart;

public final class DualRangeElement extends ChartElement {
    public static final class Builder extends ChartElement.Builder {

        public Builder(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
            super(instanceIndex, stableIndex, parent);
        }

        @Override
        protected final ChartElement createElement(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
            return new DualRangeElement(instanceIndex, stableIndex, parent);
        }

        public Builder setFirstRange(IntSetting firstRange) {
            ((DualRangeElement) element).firstRange = firstRange;
            return this;
        }

        public Builder setSecondRange(IntSetting secondRange) {
            ((DualRangeElement) element).secondRange = secondRange;
            return this;
        }
    }

    /**
     * Package-private and set only by the builder here; both stay null unless their setter is
     * called.
     */
    IntSetting firstRange;
    IntSetting secondRange;

    protected DualRangeElement(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
        super(instanceIndex, stableIndex, parent);
    }

    @Override
    public final AxisScale.Result computeScale(SeriesCollection data) {
        return DefaultAxisScale.compute(data);
    }

}
