/*
 * ChildDef that matches any name in choices and returns that name's handler; it never repeats, so
 * only one alternative is accepted per container occurrence.
 */
package com.lanrobex.chart;

import java.util.HashMap;

public final class ChoiceGroup
    extends ChildDef {

    private HashMap<String, ElementHandler> choices;

    public ChoiceGroup(int ns, HashMap<String, ElementHandler> choices) {
        super(ns, null, null);
        this.choices = choices;
    }

    @Override
    final boolean matches(String localName) {
        return choices.containsKey(localName);
    }

    @Override
    final ElementHandler handler(String localName) {
        return choices.get(localName);
    }

}
