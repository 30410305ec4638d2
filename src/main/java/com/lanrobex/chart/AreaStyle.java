/*
 * Immutable pair of an int kind and a SchemeColor, created only through of.
 */
package com.lanrobex.chart;

public final class AreaStyle {
    public final int kind;
    public final SchemeColor color;

    private AreaStyle(int kind, SchemeColor color) {
        this.kind = kind;
        this.color = color;
    }

    public static AreaStyle of(int kind, SchemeColor color) {
        return new AreaStyle(kind, color);
    }
}
