/*
 * Reads the x and y attributes of an offset as raw strings and leaves any conversion to the
 * listener.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class StringOffsetElement
    extends AttributeHandler {

    public interface StringOffsetListener {

        public void onOffset(String x, String y);

    }

    StringOffsetListener listener;

    public StringOffsetElement(StringOffsetListener listener) {
        super(null);
        this.listener = listener;
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        super.startElement(uri, attributes, context);
        String xs = attribute(attributes, "x", context);
        String ys = attribute(attributes, "y", context);
        // Both attributes must be present and a listener must be set; otherwise nothing is
        // reported.
        if(xs != null
            && ys != null) {

            if(listener != null)
                listener.onOffset(xs, ys);
        }
    }

}
