/*
 * Source that resolves to a DataList of values.
 */
package com.lanrobex.chart;

public interface DataReference<T> {
    DataList<T> resolve();
}
