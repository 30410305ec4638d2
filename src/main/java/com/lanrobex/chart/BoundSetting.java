/*
 * Supplies a single double value through get.
 */
package com.lanrobex.chart;

public interface BoundSetting {
    double get();
}
