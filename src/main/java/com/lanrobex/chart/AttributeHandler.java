/*
 * Element handler with no overrides; the name-only constructor uses namespace -1000,
 * ElementHandler's default.
 */
package com.lanrobex.chart;

public class AttributeHandler
    extends ElementHandler {

    public AttributeHandler(String name) {
        this(-1000, name);
    }

    public AttributeHandler(int ns, String name) {
        super(ns, name);
    }

}
