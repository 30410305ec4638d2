/*
 * Resolves a fillRef element into a FillStyle for a FillSink. startElement turns the 1-based idx
 * attribute into a private copy of the theme's fill style. The inherited color handling writes any
 * nested color into that copy through FillRefTarget, and endElement passes the copy to the sink.
 * Theme colors and the theme itself are looked up through the sink.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Element wrapper class for fill refs which can have colors.
 *
 * @see StyleRefs
 * @see FillSink
 */

public final class FillRefElement
    extends ColorElement {

    /**
     * Target used for ColorElement adapter.
     */

    public static final class FillRefTarget
        implements ColorElement.ColorHandler {

        /**
         * The fill being built for the current element; when it is null, colors are dropped and
         * nothing reaches the sink.
         */
        FillStyle fill;
        FillSink sink;

        public FillRefTarget(FillSink parent) {
            this.sink = parent;
        }

        @Override
        public final void setColor(String colorName, Color color) {
            if(fill != null)
                fill.color = color;
        }

        @Override
        public final Color getColor(String colorName) {
            return sink.getTheme().getColor(colorName);
        }

        @Override
        public final Theme getTheme() {
            return sink.getTheme();
        }

    }

    public FillRefElement(FillSink parent) {
        super(new FillRefTarget(parent));
    }

    @Override
    public final void endElement(ParseContext context) throws ParseException {
        // The sink receives the copy before the base endElement writes the parsed color into it,
        // so a sink that keeps the reference, as ShapeState does, still sees that color.
        FillRefTarget target = (FillRefTarget) handler;
        if(target.fill != null)
            target.sink.accept(target.fill);
        super.endElement(context);
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        String index = attribute(attributes, "idx", context);
        if(index != null) {
            FillRefTarget target = (FillRefTarget) handler;
            FillStyle style = lookupFillStyle(target.sink.getTheme(), index);
            // An idx that cannot be resolved clears the target, so a fill from an earlier element
            // is not reported again.
            if(style == null) {
                target.fill = null;
                super.startElement(uri, attributes, context);
                return;
            }

            // Copying field by field keeps nested color changes out of the theme's own style
            // object.
            FillStyle copy = new FillStyle();
            copy.index = style.index;
            copy.color = style.color;
            copy.alpha = style.alpha;
            copy.blend = style.blend;
            copy.flip = style.flip;
            copy.rotation = style.rotation;
            copy.tileScale = style.tileScale;
            copy.tile = style.tile;
            copy.gradientType = style.gradientType;
            copy.gradientAngle = style.gradientAngle;
            copy.pattern = style.pattern;

            target.fill = copy;
        }
        super.startElement(uri, attributes, context);
    }

    private static FillStyle lookupFillStyle(Theme theme, String index) {
        int position;
        try {
            // idx is 1-based: "1" selects position 0, while "0", negative or non-numeric values
            // give null.
            position = Integer.parseInt(index) - 1;
        } catch(NumberFormatException e) {
            return null;
        }
        if(position < 0)
            return null;
        try {
            // An IndexOutOfBoundsException from the theme, for a position past the end of its
            // list, is also mapped to null.
            return theme.getFillStyle(position);
        } catch(IndexOutOfBoundsException e) {
            return null;
        }
    }

}
