/*
 * Names the color slots and declares a Provider that supplies a ColorScheme; the class holds no
 * state.
 */
package com.lanrobex.chart;

public final class ColorScheme {
    public enum Slot {
        Dark1,
        Light1,
        Accent1,
        Accent2,
        Accent3,
        Accent4,
        Accent5,
        Accent6,
        Text1,
        Background1
    }

    public interface Provider {
        ColorScheme get();
    }
}
