package com.lanrobex.chart;

public interface IntSetting {
    int get();
}
