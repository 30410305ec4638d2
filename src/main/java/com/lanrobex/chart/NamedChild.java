/*
 * Shorthand for a child definition with id -1000, with an option to let the element repeat.
 */
package com.lanrobex.chart;

public final class NamedChild extends ChildDef {

	public NamedChild(String elementName, ElementHandler handler) {
		super(-1000, elementName, handler);
	}

	public NamedChild(String elementName, ElementHandler handler, boolean allowMultiple) {
		super(-1000, elementName, handler, allowMultiple);
	}

}
