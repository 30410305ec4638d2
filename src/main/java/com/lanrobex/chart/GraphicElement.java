/*
 * Wraps a graphic element around a GraphicDataElement built for the given image listener.
 */
package com.lanrobex.chart;

/**
 * Handles containers of graphics.
 *
 * @see GraphicDataElement
 */

public final class GraphicElement
    extends GraphicContainer {

    public GraphicElement(GraphicDataElement.ImageListener listener) {
        super(-1000, "graphic", new GraphicDataElement(listener));
    }


}
