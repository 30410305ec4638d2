package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ChartStyleTest {

    @Test
    public void resolvesStyleNumberToSchemeColours() {
        ChartStyle style = new ChartStyle(2);
        assertEquals("1 Background1 []", style.chartArea().kind + " " + style.chartArea().color);
        assertEquals("Text1 [Tint 50000]", style.gridLine().schemeColor.toString());
        assertEquals("1 Accent1 [Tint 100000]", style.seriesArea(0, 3).kind + " " + style.seriesArea(0, 3).color);
        assertEquals(0, style.seriesLine(0, 3).kind);
        assertNull(style.seriesLine(0, 3).schemeColor);
    }

    @Test
    public void bandsOfEightPickKindsAndAccents() {
        assertEquals(1, new ChartStyle(16).seriesArea(0, 1).kind);
        assertEquals(3, new ChartStyle(17).seriesArea(0, 1).kind);
        assertEquals(1, new ChartStyle(40).seriesArea(0, 1).kind);
        assertEquals(3, new ChartStyle(41).seriesArea(0, 1).kind);
        assertEquals(0, new ChartStyle(8).seriesLine(0, 1).kind);
        assertEquals("Light1 []", new ChartStyle(9).seriesLine(0, 1).schemeColor.toString());
        assertEquals(ColorScheme.Slot.Accent1, new ChartStyle(11).seriesArea(0, 3).color.slot);
        assertEquals(ColorScheme.Slot.Accent6, new ChartStyle(48).markerLine(0, 3).schemeColor.slot);
        assertEquals("Dark1 [Tint 20000]", new ChartStyle(33).chartArea().color.toString());
        assertEquals(ColorScheme.Slot.Accent3, new ChartStyle(37).chartArea().color.slot);
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsStyleNumberPast48() {
        new ChartStyle(49);
    }
}
