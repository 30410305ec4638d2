/*
 * Guards that throw IllegalArgumentException or NullPointerException with no message; checkNotNull
 * returns its argument so it can wrap an assignment.
 */
package com.lanrobex.chart;

public final class Checks {

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
