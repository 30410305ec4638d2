package com.lanrobex.chart;

public final class SchemeColor {
    public final ColorScheme.Slot slot;
    public final ColorTransforms transforms;

    private SchemeColor(ColorScheme.Slot slot, ColorTransforms transforms) {
        this.slot = slot;
        this.transforms = transforms;
    }

    public static SchemeColor of(ColorScheme.Slot slot) {
        return of(slot, ColorTransforms.of());
    }

    public static SchemeColor of(ColorScheme.Slot slot, ColorTransforms transforms) {
        return new SchemeColor(slot, transforms);
    }

    @Override
    public String toString() {
        return slot + " " + transforms;
    }
}
