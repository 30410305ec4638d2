package com.lanrobex.chart;

public class LeafElement
    extends ElementHandler {

    public LeafElement(int ns, String name) {
        super(ns, name);
    }

}
