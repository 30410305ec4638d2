/*
 * Handler for an element with a fixed set of children, which must be assigned before the element
 * starts. startElement clears every seen flag. handleChild gives each child to the first ChildDef,
 * in array order, that matches its name and can still accept it, and skips the child otherwise.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ContainerElement
    extends ElementHandler {

    protected ChildDef[] children;

    public ContainerElement(String name) {
        this(-1000, name);
    }

    public ContainerElement(int ns, String name) {
        super(ns, name);
    }

    @Override
    public void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        for(ChildDef child : children)
            child.seen = false;
    }

    @Override
    public void handleChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
        for(ChildDef child : children) {
            // The name is the local name of the ParentElement for the ChildDef's namespace, or
            // empty when uri differs from its uri; a second copy of a non-repeating child passes
            // its own entry and is skipped unless a later entry matches.
            String localName = localName(uri, context.element(child.ns));
            if(child.matches(localName) && (child.allowMultiple || !child.seen)) {
                child.seen = true;
                parseChild(child.handler(localName), context, uri, attributes);
                return;
            }
        }
        context.skip();
    }

}
