package com.lanrobex.chart;

public interface NumericValue {
    double doubleValue();
}
