/*
 * Mutable holder for one embedded image id; BlipElement writes it during parsing, and
 * GraphicDataElement reads it when its element ends.
 */
package com.lanrobex.chart;

/**
* Container class that the blip element can fill during
* parsing, and the graphic data element can then read
* on completion.
*
* @see BlipElement
* @see GraphicDataElement
*/

public final class ImageReference {

    protected String embedId;


    public final String getEmbedId() {
        return embedId;
    }

    public final void setEmbedId(String id) {
        embedId = id;
    }

}
