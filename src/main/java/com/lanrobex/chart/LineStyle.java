package com.lanrobex.chart;

public final class LineStyle {

    public int width = -1;
    public int cap = -1;
    public int compound = -1;
    public Color color;
    public int kind;
    public SchemeColor schemeColor;

    public static LineStyle of(int kind, SchemeColor color) {
        LineStyle style = new LineStyle();
        style.kind = kind;
        style.schemeColor = color;
        return style;
    }

}
