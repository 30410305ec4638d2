/*
 * Parses one color-choosing element and reports the result to a ColorHandler. startElement records
 * this element's local name and clears any earlier result. handleChild turns a recognised color
 * child into a packed value in a ColorHolder and passes that holder to a ColorModifier, which
 * adjusts it from the child's own modifier elements. endElement then hands the final color to the
 * handler under the recorded name.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Base element for any that choose a color.
 * Relays the parsed color to a handler, including support
 * for finding a scheme color in the theme.
 */

public class ColorElement extends ElementHandler {

    /**
     * Interface implemented by clients to support accepting colors
     * parsed by a ColorElement.
     *
     * @see ColorElement
     */

    public interface ColorHandler
        extends LayoutHolder {

        public void setColor(String colorName, Color color);
        public Color getColor(String colorName);

    }

    public ColorElement(ColorHandler handler) {
        this.handler = handler;
    }

    protected ColorHandler handler;
    protected String colorName;
    /**
     * Holds the packed value from the last recognised color child; null means no color was
     * produced, and endElement then reports nothing.
     */
    ColorHolder holder;

    @Override
    public void endElement(ParseContext context) throws ParseException {
        // Only the last recognised child counts, because each one replaces the holder.
        if(holder != null) {
            handler.setColor(colorName,
                new Color(holder.value, true));
        }
        super.endElement(context);
    }

    @Override
    public void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        super.startElement(uri, attributes, context);
        // The handler receives the name of this wrapping element, not the name of the color child.
        colorName = localName(uri, context);
        // Clearing here stops a color from an earlier element handled by this object from being
        // reported again.
        holder = null;
    }

    private static Color parseColor(String value) {
        int color = ColorParser.parse(value);
        return new Color(color);
    }

    //
    // ElementHandler implementation
    //

    @Override
    public final ParentElement parent(ParseContext context) {
        return context.element(-1000);
    }

    @Override
    public final void handleChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
        Color color = null;

        String localName = localName(uri, context);

        // Each branch below tests the child's local name; a name matching none of them leaves
        // color null, and the child is skipped.
        if(localName.compareTo("scrgbClr") == 0) {
            //specific rgb encoding
            String rs = attributes.getValue("r");
            String gs = attributes.getValue("g");
            String bs = attributes.getValue("b");

            // All three components are required: a missing one raises ParseException, and a
            // non-numeric one makes parseInt throw NumberFormatException.
            if(rs == null || gs == null || bs == null)
                throw new ParseException();

            int r = Integer.parseInt(rs);
            int g = Integer.parseInt(gs);
            int b = Integer.parseInt(bs);

            // Components are rescaled from a 0..100000 range to 0..255 with integer division, e.g.
            // 100000 becomes 255 and 50000 becomes 127.
            r = r * 255 / 100000;
            g = g * 255 / 100000;
            b = b * 255 / 100000;

            color = new Color(r, g, b);
        }

        if(localName.compareTo("srgbClr") == 0) {
            String value =
                attributes.getValue("val");

            // val is required; ColorParser turns it into the packed int.
            if(value == null)
                throw new ParseException();

            color =
                parseColor(value);
        }

        if(localName.compareTo("hslClr") == 0) {
            //hsl values are only validated, the result is black
            String hs = attributes.getValue("hue");
            String ss = attributes.getValue("sat");
            String ls = attributes.getValue("lum");

            if(hs == null || ss == null || ls == null)
                throw new ParseException();

            double h = Double.parseDouble(hs);
            double s = Double.parseDouble(ss);
            double l = Double.parseDouble(ls);

            color =
                new Color(0, 0, 0);
        }

        if(localName.compareTo("sysClr") == 0) {
            //use the last known value of the system color
            String value =
                attributes.getValue("lastClr");

            color = parseColor(value);
        }

        if(localName.compareTo("schemeClr") == 0) {
            //scheme coloring for style
            String node =
                attributes.getValue("val");

            // A missing val, or a name the handler cannot resolve, leaves color null, so the child
            // is skipped.
            if(node != null) {
                color = handler.getColor(node);
            }
        }

        if(localName.compareTo("prstClr") == 0) {
            //preset colors are not resolved, use black
            color = new Color(0, 0, 0);
        }

        // If this child yields no color, a holder from an earlier child is kept.
        if(color != null) {
            holder = new ColorHolder();
            holder.value = color.getValue();
            // The modifier edits holder.value in place while it reads this child's nested
            // elements, so endElement sees the adjusted value.
            parseChild(new ColorModifier(holder),
                context, uri, attributes);
        } else {
            context.skip();
        }
    }

    @Override
    public String getText() {
        return null;
    }

}
