/*
 * Resolves an lnRef element into a LineStyle and merges it into a LineStyleHost. startElement
 * copies the theme's line style chosen by the 1-based idx. The inherited color handling writes any
 * nested color into that copy, and endElement merges the result into the host.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Element wrapper class for line refs which can have colors.
 *
 * @see StyleRefs
 */

public final class LineRefElement
    extends ColorElement {

    public static final class LineRefTarget
        implements ColorElement.ColorHandler {

        /**
         * When this is null, colors are dropped and nothing is merged.
         */
        LineStyle line;
        LineStyleHost host;

        public LineRefTarget(LineStyleHost host) {
            this.host = host;
        }

        @Override
        public final void setColor(String colorName, Color color) {
            if(line != null)
                line.color = color;
        }

        @Override
        public final Color getColor(String colorName) {
            return host.getTheme().getColor(colorName);
        }

        @Override
        public final Theme getTheme() {
            return host.getTheme();
        }

    }

    public LineRefElement(LineStyleHost host) {
        super(new LineRefTarget(host));
    }

    @Override
    public final void endElement(ParseContext context) throws ParseException {
        // The base endElement runs first, so the parsed color is already in the copy when it is
        // merged; a host that already has a line would otherwise fill its missing color from the
        // theme value.
        super.endElement(context);
        LineRefTarget target = (LineRefTarget) handler;
        if(target.line != null)
            target.host.mergeLineStyle(target.line);
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        String index = attribute(attributes, "idx", context);
        if(index != null) {
            LineRefTarget target = (LineRefTarget) handler;
            LineStyle style = lookupLineStyle(target.host.getTheme(), index);
            if(style == null) {
                // Clearing prevents a line from an earlier element from being merged again.
                target.line = null;
                super.startElement(uri, attributes, context);
                return;
            }

            // The copy keeps nested colors from changing the theme's shared style.
            LineStyle copy = new LineStyle();
            copy.width = style.width;
            copy.cap = style.cap;
            copy.compound = style.compound;
            copy.color = style.color;

            target.line = copy;
        }
        super.startElement(uri, attributes, context);
    }

    private static LineStyle lookupLineStyle(Theme theme, String index) {
        int position;
        try {
            // idx "1" selects position 0; "0", negative or non-numeric values, and positions past
            // the theme's list all give null.
            position = Integer.parseInt(index) - 1;
        } catch(NumberFormatException e) {
            return null;
        }
        if(position < 0)
            return null;
        try {
            return theme.getLineStyle(position);
        } catch(IndexOutOfBoundsException e) {
            return null;
        }
    }

}
