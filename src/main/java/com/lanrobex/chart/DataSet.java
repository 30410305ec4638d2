/*
 * Marker interface with no methods.
 */
package com.lanrobex.chart;

public interface DataSet {
}
