/*
 * Holds the legend position, shape and text styles, plus per-entry manual layouts keyed by entry
 * index, all copied in by Builder.build.
 */
package com.lanrobex.chart;

import java.util.List;

import javax.annotation.Nullable;

public final class Legend {
    /**
     * Builder
     */
    public static final class Builder {
        public Setting<LegendPosition> position;
        public List<LegendEntry> entries;
        public ShapeProperties style;
        public TextProperties textStyle;

        public Builder() {
        }

        public Legend build() {
            Legend result = new Legend();
            result.position = position;
            result.entries = entries;
            result.style = style;
            result.textStyle = textStyle;
            return result;
        }
    }

    Setting<LegendPosition> position;
    List<LegendEntry> entries;
    public ShapeProperties style;
    public TextProperties textStyle;

    public final LegendPosition position() {
        // Right is the position when no setting was supplied.
        return this.position != null ? this.position.get() : LegendPosition.Right;
    }

    @Nullable
    public final ManualLayout entry(int index) {
        // Linear search that returns the layout of the first entry whose key matches. It returns
        // null when there is no list or no match, and the earlier entry wins on duplicate keys.
        if (entries != null) {
            for (LegendEntry e : entries) {
                if (e.key == index) {
                    return e.value;
                }
            }
        }
        return null;
    }

}
