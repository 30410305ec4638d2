/*
 * Child definition with id -1002 that always passes true for allowing repeats.
 */
package com.lanrobex.chart;

public final class PicChild extends ChildDef {

	public PicChild(String elementName, ElementHandler handler, boolean allowMultiple) {
		super(-1002, elementName, handler, true);
	}

}
