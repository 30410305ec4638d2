/*
 * Declares what a blipFill element may contain: a blip that records its image id into the given
 * reference, an srcRect, and one choice of tile or stretch.
 */
package com.lanrobex.chart;

import java.util.HashMap;

/**
 * Image fill.
 */


public class BlipFillElement
    extends ContainerElement {

	public BlipFillElement(ImageReference reference) {
		super(-1002, "blipFill");

        HashMap<String, ElementHandler> choiceChildren =
            new HashMap<String, ElementHandler>();
        // Both choices, like srcRect, are registered without a handler of their own.
        choiceChildren.put("tile", null);
        choiceChildren.put("stretch", null);
        ChoiceGroup choice = new ChoiceGroup(-1000, choiceChildren);

        children = new ChildDef[] {
        	new NamedChild("blip", new BlipElement(reference)),
        	new NamedChild("srcRect", null),
        	choice
        };
	}

}
