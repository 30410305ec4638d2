package com.lanrobex.chart;

public final class Tint extends ColorTransform {
    public Tint(int value) {
        super(value);
    }
}
