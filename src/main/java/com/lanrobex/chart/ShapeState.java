/*
 * Mutable state for one shape being parsed, reused from shape to shape through reset. Geometry,
 * style-reference and offset handlers write into it through setters and through the LineStyleHost
 * and FillSink callbacks; readers take the name, fill color, styles and renderer afterwards. Line
 * and fill styles follow first-wins rules. Extent and offset setters also report scaling to the
 * renderer.
 */
package com.lanrobex.chart;

import java.util.Vector;

/**
 * Internal state kept as we parse a shape.
 */

public class ShapeState implements LineStyleHost, FillSink {

	protected LineStyle line;
	protected Color fillColor;
	protected String name;
	protected int originX;
	protected int originY;
	protected int width;
	protected int height;
	protected int fontIndex;
	protected boolean hidden;
	protected Theme theme;
    protected int rotation;
	protected int offsetX;
	protected int offsetY;
	protected Vector<String> gdNames;
	protected Vector<String> gdFormulas;
	protected PathList paths;
	protected Vector<String> avNames;
	protected Vector<String> avFormulas;
	protected int insetX;
	protected int insetY;
	protected boolean filled;
	protected FillStyle fill;
	protected int depth;
	protected int level;
	protected boolean shadowed;
	protected int lineIndex;
	protected int fillIndex;
	protected int colorIndex;
	protected boolean outlined;
	protected StyleList styles = new StyleList();
	protected Renderer renderer;
	protected boolean flipped;

	@Override
	public final void accept(FillStyle style) {
		// A new style replaces the current one only when none is set or the current one has index
		// -1, so the first indexed fill stays.
		if(fill == null || fill.index == -1)
			fill = style;
	}


	@Override
	public final void mergeLineStyle(LineStyle style) {
		// The first style is taken by reference; later styles only fill fields still at their
		// unset markers, -1 or null.
		if(line == null)
			line = style;
		else {
			if(line.width == -1)
				line.width = style.width;

			if(line.color == null)
				line.color = style.color;

			if(line.cap == -1)
				line.cap = style.cap;

			if(line.compound == -1)
				line.compound = style.compound;
		}
	}

	public final String getName() {
		return name;
	}

	public final Color getFillColor() {
		return fillColor;
	}

    public final Renderer getRenderer() {
        return renderer;
    }

	public final StyleList getStyles() {
		// The theme is set again on every read, so the list follows the current theme.
		styles.setTheme(theme);
		return styles;
	}

	@Override
	public final Theme getTheme() {
		return theme;
	}

	/**
	 * Must run before each shape, because the renderer that setExtent and setOffset use is
	 * assigned only here.
	 */
	public final void reset(Theme theme, Renderer renderer) {
		this.renderer = renderer;
		this.theme = theme;

		avNames = null;
		avFormulas = null;
		gdNames = null;
		gdFormulas = null;
		paths = null;
		depth = 0;

		originX = 0;
		originY = 0;
		offsetX = 0;
		offsetY = 0;
		width = 0;
		height = 0;
		rotation = 0;
		insetX = 0;
		insetY = 0;
		filled = false;
		outlined = false;
		fill = null;
		line = null;
		name = null;
		fillColor = null;
		hidden = false;
		shadowed = false;

		styles.setTheme(theme);
		styles.ready = false;
		level = 0;

		flipped = false;

		// -1 marks these indexes as unset.
		lineIndex = -1;
		fillIndex = -1;
		colorIndex = -1;
		fontIndex = -1;
	}

	public final void setAvList(Vector<String> avNames, Vector<String> avFormulas) {
		this.avNames = avNames;
		this.avFormulas = avFormulas;
	}

	public final void setExtent(int width, int height) {
		this.width = width;
		this.height = height;
		// Offset and size are halved together until both sums fit. For example, offset 5000 with
		// width 30000 becomes offset 2500, width 15000 and scale 2. This also changes offsetX and
		// offsetY, so setOffset must be called first.
		int scale = 1;
		while(offsetX + this.width > 20000 || offsetY + this.height > 20000) {
			//halve offset and size until the shape fits within 20000 units
			offsetX /= 2;
			offsetY /= 2;
			this.width /= 2;
			this.height /= 2;
			scale *= 2;
		}
		// The test uses the unhalved arguments, so any non-zero size reports the scale, which is 1
		// when no halving happened.
		if(width != 0 || height != 0)
			renderer.setScale(true, scale);
	}

	public final void setOffset(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		// A non-zero offset alone sets scale 1; a later setExtent may raise it.
		if(offsetX != 0 || offsetY != 0)
			renderer.setScale(true, 1);
	}

	public final void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setFilled(boolean filled) {
		this.filled = filled;
	}

	public final void setPaths(PathList paths) {
		this.paths = paths;
	}

	public final void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public final void setGdList(Vector<String> gdNames, Vector<String> gdFormulas) {
		this.gdNames = gdNames;
		this.gdFormulas = gdFormulas;
	}

	public final void setInset(int insetX, int insetY) {
		this.insetX = insetX;
		this.insetY = insetY;
	}

	public final void setOrigin(int originX, int originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public final void setDepth(int depth) {
		this.depth = depth;
	}

	public final void setOutlined(boolean outlined) {
		this.outlined = outlined;
	}

}
