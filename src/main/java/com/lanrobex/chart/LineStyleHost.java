/*
 * Receives line styles resolved from the theme and combines them with its own.
 */
package com.lanrobex.chart;

/* A host for a line style.
 */
public interface LineStyleHost 
    extends LayoutHolder {

    public void mergeLineStyle(LineStyle style);

}
