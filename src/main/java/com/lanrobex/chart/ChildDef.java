/*
 * One allowed child of a ContainerElement; seen is per-parse state that the container clears on
 * start and sets on a match, so a non-repeating child is accepted once per occurrence.
 */
package com.lanrobex.chart;

public class ChildDef {

    final int ns;
    final String name;
    final ElementHandler handler;
    final boolean allowMultiple;
    boolean seen;

    public ChildDef(int ns, String name, ElementHandler handler) {
        this(ns, name, handler, false);
    }

    public ChildDef(int ns, String name, ElementHandler handler, boolean allowMultiple) {
        this.ns = ns;
        this.name = name;
        this.handler = handler;
        this.allowMultiple = allowMultiple;
    }

    boolean matches(String localName) {
        return name.equals(localName);
    }

    /**
     * The base ignores localName and always returns the fixed handler.
     */
    ElementHandler handler(String localName) {
        return handler;
    }

}
