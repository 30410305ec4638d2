package com.lanrobex.chart;

public interface Setting<T> {
    T get();
}
