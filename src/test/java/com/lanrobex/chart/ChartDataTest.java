/*
 * Tests the chart data model with series built from plain double arrays. It covers NaN gaps,
 * collecting categories and series names, max and min values, axis scales with free or fixed ends,
 * the default title text, and legend lookup. series wraps the values in a DataSeries builder whose
 * suppliers return lists of NumericValue and TextValue lambdas.
 */
package com.lanrobex.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.Serializable;
import java.util.Arrays;

import org.junit.Test;

public class ChartDataTest {

    /**
     * A non-NaN value is added at its own index, so a NaN leaves a gap in points. Every index
     * still gets a category of "C" plus the value, so 5 becomes "C5.0". The anonymous Builder
     * supplies create, which lets build return a DataSeries at the given index in group 0.
     */
    private static DataSeries series(int index, String name, double... values) {
        DataSeries.Builder<DataSeries> builder = new DataSeries.Builder<DataSeries>(index, 0) {
            @Override
            public DataSeries create(int index, int group) {
                return new DataSeries(index, group);
            }
        };
        DataList<NumericValue> points = new DataList<NumericValue>();
        DataList<Serializable> categories = new DataList<Serializable>();
        for (int i = 0; i < values.length; i++) {
            double value = values[i];
            if (!Double.isNaN(value)) {
                points.add(i, () -> value);
            }
            categories.add(i, (TextValue) () -> "C" + value);
        }
        builder.values = () -> points;
        builder.categories = () -> categories;
        builder.seriesNames = () -> new DataList<Serializable>().add(0, (TextValue) () -> name);
        return builder.build();
    }

    private static SeriesCollection data(double... values) {
        return new SeriesCollection(Arrays.<Series>asList(series(0, "A", values)));
    }

    @Test
    public void collectsSeriesValuesWithGaps() {
        // The two series sit at indexes 0 and 3. The assertions expect A's NaN at position 1 to be
        // kept, the categories to come from B, and maxIndex to be 3.
        SeriesCollection data = new SeriesCollection(Arrays.<Series>asList(series(0, "A", 1, Double.NaN, 2), series(3, "B", 5, 6, 7, 8)));
        assertArrayEquals(new double[] { 1, Double.NaN, 2 }, data.values()[0], 0);
        assertArrayEquals(new String[] { "C5.0", "C6.0", "C7.0", "C8.0" }, data.categories());
        assertArrayEquals(new String[] { "A", "B" }, data.seriesNames());
        assertEquals(3, data.maxIndex());
        assertSame(ValueFormat.DEFAULT_CODE, ((DataSeries) data.series.get(0)).formatCode());
    }

    @Test
    public void maxValueOfNegativeSeries() {
        // NaN entries are skipped. The max of -4, -2 and -1 is -1, not 0. The values 1, NaN, 5
        // give 5, and NaN, 3, 2 give a min of 2.
        assertEquals(-1, series(0, "A", -4, -2, -1).maxValue(), 0);
        assertEquals(5, series(0, "A", 1, Double.NaN, 5).maxValue(), 0);
        assertEquals(2, series(0, "A", Double.NaN, 3, 2).minValue(), 0);
    }

    @Test
    public void axisElementsComputeScales() {
        SeriesCollection data = data(-4, 12);
        // With data -4 and 12, a start line fixed at -10 keeps the min at -10 while the max rounds
        // up to 15.
        AxisScale.Result ticks = new TickPositionElement.Builder(0, 0, null).setStartLine(() -> -10).build().computeScale(data);
        assertEquals(-10, ticks.min, 0);
        assertEquals(15, ticks.max, 0);
        assertEquals(15, new DualRangeElement.Builder(0, 0, null).build().computeScale(data).max, 0);
        assertEquals(1, ((AlignedLabel) new AlignedLabel.Builder(0, 0, null).build()).count());
    }

    @Test
    public void axisRoundsFreeEndsOutAndKeepsFixedEnds() {
        // Free ends round outward to the major unit, so -4..12 becomes -5..15 in steps of 5.
        // computeTo keeps 0.9 as a fixed max and rounds 0.3 down to 0.2 with a unit of 0.2.
        // computeBetween keeps 1 and 99 and picks a unit of 20. A tolerance of 1e-9 covers decimal
        // steps that binary doubles cannot hold exactly.
        AxisScale.Result free = DefaultAxisScale.compute(data(-4, 12));
        assertArrayEquals(new double[] { -5, 15, 5 }, new double[] { free.min, free.max, free.majorUnit }, 0);
        AxisScale.Result to = new AxisScale().computeTo(data(0.3, 0.7), 0.9);
        assertArrayEquals(new double[] { 0.2, 0.9, 0.2 }, new double[] { to.min, to.max, to.majorUnit }, 1e-9);
        AxisScale.Result between = new AxisScale().computeBetween(data(3, 7), 1, 99);
        assertArrayEquals(new double[] { 1, 99, 20 }, new double[] { between.min, between.max, between.majorUnit }, 0);
    }

    @Test
    public void titleAndLegendDefaults() {
        // With no text runs the title is "图表标题" (chart title), and a textRuns supplier replaces
        // it. A new legend sits on the Right. entry returns the value stored for a key and null
        // for an unknown key.
        ChartTitle title = new ChartTitle();
        assertEquals("图表标题", title.title());
        title.textRuns = () -> new DataList<Serializable>().add(0, (TextValue) () -> "Sales");
        assertEquals("Sales", title.title());
        LegendEntry entry = new LegendEntry();
        entry.key = 1;
        entry.value = new ManualLayout();
        Legend.Builder builder = new Legend.Builder();
        builder.entries = Arrays.asList(entry);
        Legend legend = builder.build();
        assertEquals(LegendPosition.Right, legend.position());
        assertSame(entry.value, legend.entry(1));
        assertNull(legend.entry(2));
    }
}
