package com.lanrobex.chart;

public interface PropertyMap {
    Object get(int key);
}
