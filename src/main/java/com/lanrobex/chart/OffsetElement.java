/*
 * Reads the integer x and y attributes of an offset element and reports them together to a
 * listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Handles offsets for elements.
 */

public final class OffsetElement
    extends AttributeHandler {

    public interface IntOffsetListener {

        public void onOffset(int x, int y);

    }

    IntOffsetListener listener;

    public OffsetElement(IntOffsetListener listener) {
        super(null);
        this.listener = listener;
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        super.startElement(uri, attributes, context);
        String xs = attribute(attributes, "x", context);
        String ys = attribute(attributes, "y", context);
        // Nothing is reported unless both coordinates are present and a listener is set.
        if(xs != null
            && ys != null
            && listener != null) {

            // Non-integer text makes parseInt throw NumberFormatException, which is not caught
            // here.
            listener.onOffset(Integer.parseInt(xs), Integer.parseInt(ys));
        }
    }

}
