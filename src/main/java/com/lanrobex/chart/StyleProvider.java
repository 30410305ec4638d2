package com.lanrobex.chart;

public interface StyleProvider {
    AreaStyle chartArea();

    LineStyle titleLine();

    LineStyle axisLine();

    LineStyle gridLine();

    LineStyle seriesLine(int seriesIndex, int seriesCount);

    AreaStyle seriesArea(int seriesIndex, int seriesCount);

    AreaStyle markerArea(int seriesIndex, int seriesCount);

    LineStyle markerLine(int seriesIndex, int seriesCount);
}
