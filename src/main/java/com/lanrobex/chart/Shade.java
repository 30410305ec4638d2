package com.lanrobex.chart;

public final class Shade extends ColorTransform {
    public Shade(int value) {
        super(value);
    }
}
