/*
 * Collects a font for a FontListener. startElement asks the listener for a fresh StyleProperties,
 * each latin child copies its typeface into label, and endElement passes the object back through
 * onFont. The calls must come in that order, since the later two use the props made at start.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FontElement
    extends ElementHandler {

    public interface FontListener
        extends LayoutHolder {

        public void onFont(StyleProperties props);
        public StyleProperties newProperties();

    }

    private FontListener listener;
    private StyleProperties props;

    public FontElement(FontListener listener) {
        this.listener = listener;
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        props = listener.newProperties();
    }

    @Override
    public final void handleChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
        if(localName(uri, context).equals("latin"))
            props.label = attribute(attributes, "typeface", context);
        // Every child is skipped after its attributes are read; with several latin children the
        // last typeface wins, and one without typeface sets label to null.
        context.skip();
    }

    @Override
    protected final void endElement(ParseContext context) throws ParseException {
        listener.onFont(props);
    }

}
