/*
 * Gives color handlers and style hosts access to the theme.
 */
package com.lanrobex.chart;

/**
* Common interface for things that have an associated theme.
*/

public interface LayoutHolder {

    public Theme getTheme();

}
