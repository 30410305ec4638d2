/*
 * Holds tag names as byte arrays in the platform default charset; the arrays are mutable and
 * shared, so callers must not write to them.
 */
package com.lanrobex.chart;

public final class DrawingTags {

    public static final byte[] EXT = "ext".getBytes();
    public static final byte[] INLINE = "inline".getBytes();
    public static final byte[] EXTENT = "extent".getBytes();
    public static final byte[] CX = "cx".getBytes();
    public static final byte[] CY = "cy".getBytes();
    public static final byte[] DOC_PR = "docPr".getBytes();
    public static final byte[] PIC = "pic".getBytes();
    public static final Object NORM_AUTOFIT = "normAutofit";

}
