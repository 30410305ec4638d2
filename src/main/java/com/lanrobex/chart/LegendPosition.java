package com.lanrobex.chart;

public enum LegendPosition {
    Right
}
