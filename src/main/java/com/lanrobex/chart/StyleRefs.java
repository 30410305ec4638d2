/*
 * Parses a shape's style references and routes them into a ShapeState. lnRef merges its line style
 * into the shape directly. fillRef and fontRef go through StyleTarget, which forwards fills, font
 * names, colors and theme lookups to the shape.
 */
package com.lanrobex.chart;

/**
 * Style references element.
 *
 * @see Theme
 */

public final class StyleRefs extends ContainerElement {

    /*
     * Adapter exposing the shape state to the fill and font
     * reference elements.
     */

    static final class StyleTarget
        implements FontRefElement.FontRefTarget, FillSink {

        ShapeState shape;

        @Deprecated
        public StyleTarget(ShapeState shape) {
            this.shape = shape;
        }

        @Override
        public final void setColor(String name, Color color) {
            // Only fontRef's colors arrive here, because fillRef wraps this target in its own
            // FillRefTarget; these colors become the shape's fill color.
            shape.setFillColor(color);
        }

        @Override
        public final void accept(FillStyle style) {
            shape.accept(style);
        }



        @Override
        public final Color getColor(String name) {
            return shape.getTheme().getColor(name);
        }

        @Override
        public final Theme getTheme() {
            return shape.getTheme();
        }

        @Override
        public final void setFontName(String fontName) {
            // The font name is stored as the shape's name.
            shape.setName(fontName);
        }

    }


	public StyleRefs(ShapeState shape) {
		super(null);
		// One target is shared by fillRef and fontRef.
		StyleTarget target = new StyleTarget(shape);

        children = new ChildDef[] {
        	new NamedChild("lnRef", new LineRefElement(shape)),
        	new NamedChild("fillRef", new FillRefElement(target)),
        	new NamedChild("fontRef", new FontRefElement(target))
	    };
	}

}
