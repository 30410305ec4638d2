/*
 * Base callbacks for a parse driven through ParseContext: startElement when the element opens,
 * handleChild for each child, and endElement when it closes. Here all are no-ops except
 * handleChild, which skips every child. Subclasses route a child to a handler with parseChild,
 * which pushes it or skips it when the handler is null. The namespace id chosen at construction
 * selects, through parent, the ParentElement used to resolve names.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class ElementHandler {

    private int ns = -1000;

    protected ElementHandler() {
    }

    protected ElementHandler(int ns, String name) {
        this.ns = ns;
    }

    public void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
    }

    protected void endElement(ParseContext context) throws ParseException {
    }

    public void handleChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
        context.skip();
    }

    public ParentElement parent(ParseContext context) {
        return context.element(ns);
    }

    public String getText() {
        return null;
    }

    protected final String localName(String uri, ParseContext context) {
        return localName(uri, parent(context));
    }

    protected final String localName(String uri, ParentElement parent) {
        // Gives the recorded local name only when uri equals the parent's uri, else the empty
        // string, which no element name equals.
        return uri.equals(parent.uri) ? parent.localName : "";
    }

    protected final String attribute(Attributes attributes, String name, ParseContext context) {
        // Only attributes without a namespace are found; an absent one gives null, as SAX
        // Attributes.getValue does.
        return attributes.getValue("", name);
    }

    protected final void parseChild(ElementHandler handler, ParseContext context, String uri, Attributes attributes) throws SAXException {
        if(handler == null)
            context.skip();
        else
            context.push(handler, uri, attributes);
    }

}
