package com.lanrobex.chart;

import java.util.HashMap;
import java.util.Vector;

public final class Theme {

    public final HashMap<String, Color> colors = new HashMap<String, Color>();
    public final Vector<FillStyle> fillStyles = new Vector<FillStyle>();
    public final Vector<LineStyle> lineStyles = new Vector<LineStyle>();
    private String majorFont;
    private String minorFont;

    public final Color getColor(String name) {
        if(name.startsWith("tx"))
            name = "dk" + name.substring(2);
        else if(name.startsWith("bg"))
            name = "lt" + name.substring(2);
        return colors.get(name);
    }

    public final FillStyle getFillStyle(int pos) {
        return fillStyles.get(pos);
    }

    public final LineStyle getLineStyle(int pos) {
        return lineStyles.get(pos);
    }

    public final String getMajorFont() {
        return majorFont;
    }

    public final String getMinorFont() {
        return minorFont;
    }

    public final void setMajorFont(String font) {
        majorFont = font;
    }

    public final void setMinorFont(String font) {
        minorFont = font;
    }

}
