/*
 * Parses a graphicData element and follows only its pic children, into a PicElement whose blip
 * fill records the embedded image id in an ImageReference. When the element ends, the id is
 * reported to the ImageListener given at construction, provided that listener is still reachable.
 * All other children are skipped.
 */
package com.lanrobex.chart;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the container for a graphic.
 *
 * @see GraphicElement
 */

public final class GraphicDataElement
    extends ComposedElement {

    public interface ImageListener {

        public void onImage(String embedId);

    }

    /**
     * Held weakly, so this parser does not keep the listener alive; once the listener is
     * collected, no image is reported.
     */
    protected WeakReference<ImageListener> listener;
    protected ImageReference imageRef;
    protected PicElement picElement;

    public GraphicDataElement(ImageListener listener) {
        super(-1000, "graphicData");
        // Without a listener, neither the reference nor the picture handler is created.
        if(listener != null) {
            this.listener =
                new WeakReference<ImageListener>(listener);
            imageRef = new ImageReference();
            picElement = new PicElement(imageRef);
        }
    }

    @Override
    protected final void endElement(ParseContext context) throws ParseException {
        super.endElement(context);
        // Read after the base endElement has finished; the id is null if no blip carried an embed
        // attribute.
        ImageListener l = listener != null ? listener.get() : null;
        if(l != null)
            l.onImage(imageRef.getEmbedId());
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        super.startElement(uri, attributes, context);
    }

    @Override
    public final void handleChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
        String localName = localName(uri, context.element(-1002));
        if(localName.compareTo("pic") == 0)
            parseChild(picElement, context, uri, attributes);
        else
            context.skip();
    }

}
