package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NamedChildRule
    extends ElementHandler {

    private String childName;
    private ElementHandler handler;

    public NamedChildRule(String childName, ElementHandler handler) {
        this.childName = childName;
        this.handler = handler;
    }

    @Override
    public final void handleChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
        if(localName(uri, context).equals(childName))
            parseChild(handler, context, uri, attributes);
        else
            context.skip();
    }

}
