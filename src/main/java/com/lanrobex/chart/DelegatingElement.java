/*
 * Source element that owns no data of its own: the color scheme, data set and three value ranges
 * are all read from the ResolvedSource registered in SourceRegistry under its key, looked up anew
 * on each call.
 */
package com.lanrobex.chart;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DelegatingElement extends SourceElement {
    private SourceKey source;
    private boolean enabled;
    private boolean inverted;

    public DelegatingElement(@Nonnull DocumentContext parent, @Nonnull ElementType et, @Nonnull SourceKey source) {
        this(null, parent, et, source);
    }

    public DelegatingElement(@Nullable String name, @Nonnull DocumentContext parent, @Nonnull ElementType et, @Nonnull SourceKey source) {
        super(name, parent, et);
        this.source = source;
    }

    @Override
    @Nonnull
    protected final ColorScheme.Provider colorSchemeProvider() {
        // The provider defers the lookup until get(), so the scheme reflects whatever the registry
        // holds at that moment.
        return new ColorScheme.Provider() {

            @Override
            public final ColorScheme get() {
                return target().colorScheme();
            }
        };
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    @Override
    @Nonnull
    public final DataSet dataSet() {
        return target().dataSet();
    }

    @CheckForNull
    public final ResolvedSource target() {
        // May be null. The forwarding methods dereference it directly, so they throw
        // NullPointerException unless the key is registered.
        return SourceRegistry.lookup(source);
    }

    @Override
    public final ValueRange firstRange() {
        return target().firstRange();
    }

    @Override
    public final ValueRange secondRange() {
        return target().secondRange();
    }

    @Override
    public final ValueRange thirdRange() {
        return target().thirdRange();
    }
}
