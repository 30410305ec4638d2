package com.lanrobex.chart;

public final class ValueFormat {
    public static final FormatCode DEFAULT_CODE = new FormatCode(new ValueFormat());
}
