package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ShapeStateTest {

    @Test
    public void scalesLargeExtentAndMergesLineStyle() {
        List<Integer> scales = new ArrayList<Integer>();
        ShapeState shape = new ShapeState();
        shape.reset(new Theme(), (enabled, scale) -> scales.add(scale));
        shape.setExtent(50000, 10000);
        assertEquals(12500, shape.width);
        assertEquals(2500, shape.height);
        assertEquals(Arrays.asList(4), scales);

        LineStyle own = new LineStyle();
        own.color = new Color(0xff0000);
        shape.mergeLineStyle(own);
        LineStyle theme = new LineStyle();
        theme.width = 9525;
        theme.color = new Color(0x0000ff);
        shape.mergeLineStyle(theme);
        assertSame(own, shape.line);
        assertEquals(9525, own.width);
        assertEquals(0xffff0000, own.color.getValue());
    }
}
