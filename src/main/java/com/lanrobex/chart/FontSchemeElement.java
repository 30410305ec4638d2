/*
 * Collects the major and minor font names of a theme's font scheme. One FontElement serves both
 * children and reports each parsed font through onFont, which stores it on the theme.
 */
package com.lanrobex.chart;

public final class FontSchemeElement
    extends ContainerElement
    implements FontElement.FontListener {

    /**
     * The first onFont call sets the major font and every later call sets the minor font. This
     * relies on majorFont being reported first and on using one instance per scheme, because first
     * is never reset.
     */
    boolean first = true;
    Theme theme;

    public FontSchemeElement(Theme theme) {
        super("fontScheme");
        this.theme = theme;

        FontElement font =
            new FontElement(this);

        children = new ChildDef[] {
            new NamedChild("majorFont", font, true),
            new NamedChild("minorFont", font, true)
        };
    }

    @Override
    public final void onFont(StyleProperties props) {
        if(first) {
            theme.setMajorFont(props.label);
            first = false;
        } else {
            theme.setMinorFont(props.label);
        }
    }

    @Override
    public final StyleProperties newProperties() {
        return new StyleProperties();
    }

    @Override
    public final Theme getTheme() {
        return theme;
    }

}
