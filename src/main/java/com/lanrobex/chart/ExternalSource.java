/*
 * Named source whose name is the string value held under key 1701 in its link map; label() returns
 * that name.
 */
package com.lanrobex.chart;

import javax.annotation.Nonnull;

public final class ExternalSource extends NamedSource {
    private PropertyMap link;

    public ExternalSource(DocumentContext parent, @Nonnull PropertyMap link) {
        super(parent, Checks.checkNotNull(((StringProperty) link.get(1701)).value()));
        this.link = link;
    }

    public final String label() {
        return super.name();
    }
}
