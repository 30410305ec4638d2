/*
 * Chart element holding a tick position, optional start and end bounds and a tick spacing, set
 * through its nested Builder whose setters cast the builder's element and store one value each.
 * Only the two bounds influence the axis scale: computeScale picks a method of the inherited scale
 * according to which bounds are present.
 */
package com.lanrobex.chart;

public final class TickPositionElement extends ChartElement {
    public enum Position {
        Between,
        MidpointOfCategory,
    }

    public static final class Builder extends ChartElement.Builder {
        public Builder(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
            super(instanceIndex, stableIndex, parent);
        }

        @Override
        protected final ChartElement createElement(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
            return new TickPositionElement(instanceIndex, stableIndex, parent);
        }

        public Builder setPosition(Setting<Position> position) {
            ((TickPositionElement) element).position = position;
            return this;
        }

        public Builder setStartLine(BoundSetting startLine) {
            ((TickPositionElement) element).startLine = startLine;
            return this;
        }

        public Builder setEndLine(BoundSetting endLine) {
            ((TickPositionElement) element).endLine = endLine;
            return this;
        }

        public Builder setSpacing(TickSpacing spacing) {
            ((TickPositionElement) element).spacing = spacing;
            return this;
        }
    }

    /**
     * Package-private and set only through the builder in the code here; position and spacing are
     * not read by computeScale.
     */
    Setting<Position> position;
    BoundSetting startLine;
    BoundSetting endLine;
    TickSpacing spacing;

    protected TickPositionElement(int instanceIndex, int stableIndex, ChartComponent.Parent parent) {
        super(instanceIndex, stableIndex, parent);
    }

    @Override
    public final AxisScale.Result computeScale(SeriesCollection data) {
        final AxisScale.Result result;
        // The four branches cover every null/non-null pair of bounds. Example: with only startLine
        // set, computeFrom receives its value; with both set, computeBetween receives both. The
        // final else cannot be reached.
        if (startLine == null && endLine == null) {
            result = scale.compute(data);
        } else if (startLine != null && endLine == null) {
            result = scale.computeFrom(data, startLine.get());
        } else if (startLine == null && endLine != null) {
            result = scale.computeTo(data, endLine.get());
        } else if (startLine != null && endLine != null) {
            result = scale.computeBetween(data, startLine.get(), endLine.get());
        } else {
            throw new IllegalStateException("Unreachable State");
        }
        return result;
    }
}
