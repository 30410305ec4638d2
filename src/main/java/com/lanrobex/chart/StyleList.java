/*
 * Holds paragraph text properties for up to ten list levels. A TextListStyleParser fills levels
 * through setLevel. getLevel returns a clone for the requested level, falling back to level 0 and
 * then to TextCharProperties.DEFAULT. reset must run before use, because it allocates the level
 * array.
 */
package com.lanrobex.chart;

import java.util.Vector;

/**
 * Represents a stack of styles corresponding
 * to the levels of a textlist style which can
 * be iterated depending on the paragraph level.
 */

public final class StyleList
    implements TextListStyleParser.ParagraphStyleTarget {

    protected Vector<Marker> markers;
    protected int currentLevel = -1;
    protected Marker marker;
    protected Theme theme;
    protected boolean enabled = true;

    public int defaultSize;
    public int defaultIndent;

    /**
     * Null until reset allocates ten slots, indexes 0 to 9.
     */
    public TextCharProperties[] levels;
    private boolean loaded;
    boolean ready;

    public static final class Marker {
    }

    @Override
    public final TextCharProperties getLevel(int levelNum) {
        TextCharProperties level;
        try {
            // A missing level other than 0 takes a clone of level 0; a missing level 0 uses the
            // default.
            if(levels[levelNum] != null) {
                level = levels[levelNum].clone();
            } else if(levelNum > 0 && levels[0] != null) {
                level = levels[0].clone();
            } else {
                level = TextCharProperties.DEFAULT.clone();
            }
        } catch(Exception e) {
            e.printStackTrace();
            level = new TextCharProperties();
        }
        return level;
    }

    @Override
    public final Theme getTheme() {
        return theme;
    }

    public final int getCurrentLevel() {
        return currentLevel;
    }

    @Override
    public final boolean isReady() {
        return ready;
    }

    @Override
    public final void setLevel(int levelNum, TextCharProperties defs) {
        // There is no bounds check, so a level outside 0..9 throws ArrayIndexOutOfBoundsException.
        levels[levelNum] = defs;
    }

    public final void setTheme(Theme theme) {
        this.theme = theme;
    }

    public final void setCurrentLevel(int level) {
        currentLevel = level;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Clears the levels and sets the counters back to -1; ready and theme are left unchanged.
     */
    public final void reset() {
        marker = null;
        markers = new Vector<Marker>();
        enabled = true;
        currentLevel = -1;

        defaultSize = -1;
        defaultIndent = -1;

        levels = new TextCharProperties[10];
        loaded = false;
    }

}
