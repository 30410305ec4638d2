/*
 * Immutable ARGB color; without the alpha flag the top byte is forced to 0xff, so new
 * Color(0x336699) holds 0xff336699.
 */
package com.lanrobex.chart;

public final class Color {

    private int value;

    public Color(int rgb) {
        this(rgb, false);
    }

    public Color(int argb, boolean hasAlpha) {
        value = hasAlpha ? argb : 0xff000000 | argb;
    }

    public Color(int r, int g, int b) {
        // Components are not masked, so each must lie in 0 to 255 to stay in its byte.
        this(r << 16 | g << 8 | b);
    }

    public final int getValue() {
        return value;
    }

}
