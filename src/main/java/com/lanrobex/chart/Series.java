package com.lanrobex.chart;

public interface Series {
    double maxValue();

    double minValue();
}
