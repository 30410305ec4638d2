/*
 * Layout holder that receives a parsed FillStyle through accept.
 */
package com.lanrobex.chart;

public interface FillSink
    extends LayoutHolder {

    public void accept(FillStyle style);

}
