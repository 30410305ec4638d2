/*
 * Abstract source element that forwards name, context and element type to SourceElement and starts
 * its private index at 0.
 */
package com.lanrobex.chart;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class IndexedSource extends SourceElement {
    private int index;

    public IndexedSource(@Nullable String name, @Nonnull DocumentContext parent, @Nonnull ElementType type) {
        super(name, parent, type);
        index = 0;
    }
}
