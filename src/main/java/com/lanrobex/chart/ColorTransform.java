/*
 * Base of int-valued color transforms, constructible only in this package; toString prints the
 * simple class name, a space and the value.
 */
package com.lanrobex.chart;

public abstract class ColorTransform {
    public final int value;

    ColorTransform(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + value;
    }
}
