/*
 * Reads and builds packed ARGB ints; alpha uses an unsigned shift, so 0xff000000 yields 255 rather
 * than -1.
 */
package com.lanrobex.chart;

public final class ColorUtil {

    public static int red(int color) {
        return (color >> 16) & 0xff;
    }

    public static int green(int color) {
        return (color >> 8) & 0xff;
    }

    public static int alpha(int color) {
        return color >>> 24;
    }

    public static int argb(int r, int g, int b, int a) {
        // Each channel is clamped first: argb(300, -5, 10, 128) gives 0x80ff000a.
        return clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(int c) {
        return Math.max(0, Math.min(255, c));
    }

}
