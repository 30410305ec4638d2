/*
 * Parses hex text, with null giving 0: "ff0000" gives 16711680, and non-hex text or values above
 * 7fffffff throw NumberFormatException.
 */
package com.lanrobex.chart;

public final class ColorParser {

    public static int parse(String hex) {
        return hex == null ? 0 : Integer.parseInt(hex, 16);
    }

}
