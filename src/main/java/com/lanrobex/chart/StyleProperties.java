package com.lanrobex.chart;

public final class StyleProperties {

    public String label;

}
