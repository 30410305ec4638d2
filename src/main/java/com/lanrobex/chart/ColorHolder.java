/*
 * Mutable holder for one int color, writable within the package.
 */
package com.lanrobex.chart;

public final class ColorHolder {

    int value;

}
