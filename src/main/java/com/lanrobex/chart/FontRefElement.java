/*
 * Handles a fontRef element: an idx of major or minor passes the theme's major or minor font name
 * to the target. Nested color children then flow through the inherited color handling.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;

/**
 * Element wrapper class for font refs which can have colors.
 *
 * @see StyleRefs
 */

public final class FontRefElement
    extends ColorElement {

    /**
     * Adds font naming to the color handler, so a single object receives both the font and its
     * color.
     */
    public interface FontRefTarget
        extends ColorElement.ColorHandler {

        public void setFontName(String fontName);

    }

    public FontRefElement(FontRefTarget target) {
        super(target);
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        String index = attribute(attributes, "idx", context);
        if(index != null) {
            FontRefTarget target = (FontRefTarget) handler;

            // Any idx other than major or minor sets no font name.
            if(index.equals("major"))
                target.setFontName(target.getTheme().getMajorFont());

            if(index.equals("minor"))
                target.setFontName(target.getTheme().getMinorFont());

            super.startElement(uri, attributes, context);
        }
    }

}
