/*
 * Declares how typefaces are loaded and then fetched by name. FontFace pairs each font name used
 * in documents with the bundled ttf file that provides it.
 */
package com.lanrobex.chart;

import android.graphics.Typeface;

/**
 * Supplies typefaces by name.
 */
public interface FontProvider {

    /**
     * Font faces mapped to the bundled ttf files.
     */
    public enum FontFace
    {
        Symbol("Symbol", "OliveSymbol.ttf"),
        Wingdings("Wingdings", "OliveWingding.ttf"),
        Wingdings2("Wingdings 2", "OliveWINGDNG2.ttf"),
        Wingdings3("Wingdings 3", "OliveWINGDNG3.ttf"),
        OliveFontCollection("OliveFontCollection", "OliveFontCollection.ttf");

        /**
         * name is the font name as written, which may contain a space as in "Wingdings 2";
         * fileName is the bundled file.
         */
        private String name;
        private String fileName;

        public final String getName() { return name; }
        public final String getFileName() { return fileName; }

        FontFace(String name, String filename) {
            this.name = name;
            this.fileName = filename;
        }

    }

	void loadFonts();

	Typeface getTypeface(String name);
}
