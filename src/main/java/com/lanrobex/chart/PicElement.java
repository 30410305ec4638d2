/*
 * Declares the children of a pic element; only blipFill has a handler, and it stores the image id
 * into the given reference.
 */
package com.lanrobex.chart;

/**
 * Handles pictures displayed as the shape/parent element of a graphic
 * as opposed to within it.
 *
 * @see GraphicDataElement
 */

public final class PicElement
    extends PicContainer {

    public PicElement(ImageReference reference) {
        super(-1002, "pic");

        children = new ChildDef[] {
            new PicChild("nvPicPr", null, true),
            new PicChild("blipFill", new BlipFillElement(reference), true),
            new PicChild("spPr", null, true),
        };
    }

}
