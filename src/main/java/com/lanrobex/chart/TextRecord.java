/*
 * Reads and writes record 1313: a length-prefixed text followed by its y and x position. read
 * consumes these fields in that order. write hands the text, and a point built from x and y, to
 * the writer as a TextShapeProp.
 */
package com.lanrobex.chart;

import android.graphics.Point;

import java.io.IOException;

/**
 * Record 1313: length-prefixed text followed by its y and x position.
 */
public final class TextRecord extends Record {

    private int length;
    private byte[] text;
    private int x,y;


    public TextRecord() {
        super(1313);
    }

    @Override
    public final void read(RecordReader reader, int recordLength) throws IOException {
        length = reader.readInt();
        // A zero or negative length is replaced by its absolute value, and the text is read only
        // when it is shorter than recordLength - 6; otherwise the text is empty and no bytes are
        // read for it.
        if(length <= 0) {
            length = Math.abs(length);
            if(length >= recordLength - 6) {
                text = new byte[0];
            } else {
                text = reader.readBytes(length);
            }
        } else {
            text = reader.readBytes(length);
        }
        // Padding is skipped after text of odd length, e.g. 5 bytes, before y is read.
        if (length % 2 == 1) reader.skipPadding();

        y = reader.readInt();
        x = reader.readInt();
    }

    @Override
    public final void write(RecordWriter writer) {
        ShapeProp ext = new TextShapeProp();
        // Point takes x first, so the stored y-then-x order is put back into x, y order here.
        ext.position = new Point(x,y);
        ext.text = text;
        writer.write(ext, 2, 1.0f, 1.0f);
    }

    @Override
    public final String toString() {
        // The text bytes are decoded with the platform default charset.
        return super.toString() + " text: " + new String(text) + " x: " + x + " y: " + y;
    }

}
