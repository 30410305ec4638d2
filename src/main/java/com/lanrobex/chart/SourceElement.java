package com.lanrobex.chart;

public abstract class SourceElement extends DocumentObject implements ResolvedSource {
    protected SourceElement(String name, DocumentContext parent, ElementType type) {
        super(parent);
    }

    protected abstract ColorScheme.Provider colorSchemeProvider();

    @Override
    public final ColorScheme colorScheme() {
        return colorSchemeProvider().get();
    }
}
