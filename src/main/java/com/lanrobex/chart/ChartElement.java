/*
 * Base for chart elements made through a nested Builder; each element holds an AxisScale, and
 * subclasses compute their axis range from a SeriesCollection.
 */
package com.lanrobex.chart;

public abstract class ChartElement {
    public abstract static class Builder {
        protected ChartElement element;

        public Builder(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
            // createElement runs inside this constructor, before a subclass builder's own field
            // initializers, so an override may rely only on its arguments.
            element = createElement(instanceIndex, stableIndex, parent);
        }

        protected abstract ChartElement createElement(int instanceIndex, int stableIndex, ChartComponent.Parent parent);

        public ChartElement build() {
            return element;
        }
    }

    protected AxisScale scale = new AxisScale();

    protected ChartElement(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
    }

    public abstract AxisScale.Result computeScale(SeriesCollection data);
}
