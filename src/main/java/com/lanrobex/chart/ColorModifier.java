/*
 * Applies the modifier children of one color element to a shared ColorHolder, changing its packed
 * ARGB value in place. Percentages arrive as integers where 100000 means full strength and are
 * rescaled to a 0..256 factor before use. Several modifiers apply in document order, each to the
 * result of the one before. Unrecognised modifiers leave the value unchanged.
 */
package com.lanrobex.chart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles common color modifiers.
 *
 * @see ColorElement
 */

public final class ColorModifier
    extends ElementHandler {

	ColorHolder holder;

	public ColorModifier(ColorHolder holder) {
	    this.holder = holder;
	}

    @Override
    public final ParentElement parent(ParseContext context) {
        return context.element(-1000);
    }

	@Override
	public final void handleChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
		String localName = localName(uri, context);
		if(localName.compareTo("tint") == 0) {
			//tint towards white
			String value = attribute(attributes, "val", context);
			if(value != null) {
				int pval = Integer.parseInt(value);
				// pval*8/3125 equals pval*256/100000, so 100000 gives 256 and 50000 gives 128.
				int p = (pval << 3) / 3125; //converted to max = 256
				// White is weighted by (255 - p) times 256; with p = 128 a black channel becomes
				// (0*128 + 127*256) >> 8 = 127.
				int a = (255 - p) << 8;
				int color = holder.value;
				int r = ColorUtil.red(color);
				r = (r * p + a) >> 8;
				int g = ColorUtil.green(color);
				g = (g * p + a) >> 8;
				// Blue is taken directly from the low byte of the packed value.
				int b = color & 0xff;
				b = (b * p + a) >> 8;
				holder.value = ColorUtil.argb(r, g, b, ColorUtil.alpha(color));
			}
		} else if(localName.compareTo("shade") == 0) {
			//shade towards black
			String value = attribute(attributes, "val", context);
			if(value != null) {
				int pval = Integer.parseInt(value);
				int p = (pval << 3) / 3125; //converted to max = 256
				int color = holder.value;
				int r = ColorUtil.red(color);
				// Each channel is scaled by p/256; for example, red 200 with val 50000 (p = 128)
				// becomes 100.
				r = (r * p) >> 8;
				int g = ColorUtil.green(color);
				g = (g * p) >> 8;
				int b = color & 0xff;
				b = (b * p) >> 8;
				holder.value = ColorUtil.argb(r, g, b, ColorUtil.alpha(color));
			}
		} else if(localName.compareTo("alpha") == 0) {
			String value = attribute(attributes, "val", context);
			if(value != null) {
				int pval = Integer.parseInt(value);
				// Capped at 255 because val 100000 gives 256, which does not fit in the alpha
				// byte.
				int alpha = Math.min(255, (pval << 3) / 3125);
				// Only the top byte is replaced; red, green and blue are kept.
				holder.value = (alpha << 24) | (0xffffff & holder.value);
			}
		}
		// The attributes have already been read, so the modifier's own children are never parsed.
		context.skip();
	}

	@Override
	public final String getText() {
	   return null;
	}

}
