/*
 * Reads a public static int field of this class by name through reflection; any failure returns a
 * fixed fallback value.
 */
package com.lanrobex.chart;

public class ConstantLookup {

	public static int lookup(String constName) {
		try {
			return ConstantLookup.class.getField(constName).getInt(null);
		} catch (Exception e) {
			return 208;
		}
	}

}
