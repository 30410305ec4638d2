/*
 * Element handler that adds only a namespace-and-name constructor and inherits skipping of all
 * children.
 */
package com.lanrobex.chart;

public class ComposedElement
    extends ElementHandler {

    public ComposedElement(int ns, String name) {
        super(ns, name);
    }

}
