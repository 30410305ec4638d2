/*
 * Sparse values keyed by point index in a TreeMap, so add(5, a).add(2, b) gives indices() of [2,
 * 5]; a repeated index replaces its value, and get of an absent index returns null.
 */
package com.lanrobex.chart;

import java.util.TreeMap;

public final class DataList<T> {
    private TreeMap<Integer, T> points = new TreeMap<Integer, T>();

    public DataList<T> add(int index, T value) {
        points.put(index, value);
        return this;
    }

    public int size() {
        return points.size();
    }

    public T get(int index) {
        return points.get(index);
    }

    public int[] indices() {
        int[] indices = new int[points.size()];
        int i = 0;
        for (int index : points.keySet()) {
            indices[i++] = index;
        }
        return indices;
    }
}
