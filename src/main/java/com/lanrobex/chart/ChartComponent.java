/*
 * Marker interface whose nested Parent type is the parent argument of ChartElement.
 */
package com.lanrobex.chart;

public interface ChartComponent {
    interface Parent {
    }
}
