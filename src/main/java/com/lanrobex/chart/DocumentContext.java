/*
 * Marker interface that serves as the parent type of DocumentObject.
 */
package com.lanrobex.chart;

public interface DocumentContext {
}
