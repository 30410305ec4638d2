/*
 * Holds a chart title's text source, layout, shape and text styles, and works out the string to
 * show.
 */
package com.lanrobex.chart;

import java.io.Serializable;

import javax.annotation.Nonnull;

public final class ChartTitle {
    public static final class Builder {
        public DataReference<Serializable> textRuns;
        public TextProperties overlay;
        public ManualLayout layout;
        public ShapeProperties style;
        public String fallbackTitle;
    }
    public DataReference<Serializable> textRuns;
    public ManualLayout layout;
    public String fallbackTitle;
    public ShapeProperties style;
    public TextProperties overlay;

    @Nonnull
    public final String title() {
        String title;
        // Text runs take priority over fallbackTitle. If resolving them, reading item 0 or casting
        // it to TextValue throws, the error is printed and the fixed default title is used, not
        // fallbackTitle.
        if (this.textRuns != null) {
            try {
                title = ((TextValue) this.textRuns.resolve().get(0)).text();
            } catch (Exception e) {
                e.printStackTrace();
                title = "图表标题";
            }
        } else if (this.fallbackTitle != null) {
            title = this.fallbackTitle;
        } else {
            title = "图表标题";
        }
        return title;
    }
}
