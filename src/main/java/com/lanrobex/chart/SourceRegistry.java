package com.lanrobex.chart;

import java.util.HashMap;

public final class SourceRegistry {
    private static final HashMap<SourceKey, ResolvedSource> SOURCES = new HashMap<SourceKey, ResolvedSource>();

    public static void register(SourceKey key, ResolvedSource source) {
        SOURCES.put(key, source);
    }

    public static ResolvedSource lookup(SourceKey key) {
        return SOURCES.get(key);
    }
}
