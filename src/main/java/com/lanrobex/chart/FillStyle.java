/*
 * Mutable fill settings held in public fields; unset fields keep the Java defaults of 0, false or
 * null.
 */
package com.lanrobex.chart;

public final class FillStyle {

    public int index;
    public Color color;
    public int alpha;
    public int blend;
    public boolean flip;
    public int rotation;
    public int tileScale;
    public boolean tile;
    public int gradientType;
    public int gradientAngle;
    public int pattern;

}
