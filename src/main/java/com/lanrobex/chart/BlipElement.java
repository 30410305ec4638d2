/*
 * Reads the image id of a blip element into a shared ImageReference and skips everything nested
 * inside it, so the enclosing graphic can read the id after parsing ends.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles blip element which contains a reference to an image.
 *
 * @see BlipFillElement
 */

public final class BlipElement
    extends LeafElement {

    private ImageReference imageRef;

    public BlipElement(ImageReference reference) {
        super(-1000, "blip");
        this.imageRef = reference;
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        super.startElement(uri, attributes, context);

        // The prefix comes from the context entry for -200 and is joined directly to "embed" to
        // form the attribute name.
        String nsPrefix = context.element(-200).prefix;
        String id = attributes.getValue(nsPrefix + "embed");
        // A missing attribute leaves whatever id the reference already holds.
        if (id != null)
            imageRef.setEmbedId(id);
    }

    @Override
    public final void handleChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
        context.skip();
    }

}
