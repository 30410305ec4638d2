package com.lanrobex.chart;

public final class FormatCode {
    final ValueFormat format;

    public FormatCode(ValueFormat format) {
        this.format = format;
    }
}
