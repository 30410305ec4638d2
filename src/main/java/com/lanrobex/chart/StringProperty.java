package com.lanrobex.chart;

public interface StringProperty {
    String value();
}
