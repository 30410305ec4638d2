/*
 * Reads the name and fmla attributes of each gd element and passes them to a listener in document
 * order.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

public final class GuideElement
    extends AttributeHandler {

    public interface GuideListener {

        public void onGuide(String name, String formula);

    }

    private GuideListener listener;

    public GuideElement(GuideListener listener) {
        super(-1000, "gd");

        this.listener = listener;
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        super.startElement(uri, attributes, context);
        String name =
            attribute(attributes, "name", context);
        String formula =
            attribute(attributes, "fmla", context);
        // Called for every gd element, with no checks on either value.
        listener.onGuide(name, formula);
    }

}
