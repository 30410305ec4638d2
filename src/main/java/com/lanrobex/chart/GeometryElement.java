/*
 * Collects a shape geometry made of adjust-value guides, formula guides and drawing paths.
 * startElement resets all three collectors and the shape's depth. The child handlers fill the
 * collectors while the element is parsed, and endElement hands the names, formulas and paths to
 * the ShapeState. The collectors are reused from one element to the next, so the reset is what
 * keeps one geometry's data out of the next.
 */
package com.lanrobex.chart;

import java.util.Vector;

import org.xml.sax.Attributes;

/**
 * Representation of a geometry definition.
 *
 * Contains all the data needed for the final line path.
 */

public final class GeometryElement
    extends ContainerElement {

	ShapeState shape;

	GuideList avList = new GuideList();
	GuideList gdList = new GuideList();
	PathList pathList = new PathList();

	public GeometryElement(ShapeState shape) {
		super(null);
		this.shape = shape;

    	children = new ChildDef[] {
    		new ChildDef(-1000, "avLst",
    			new NamedChildRule("gd",
    				new GuideElement(avList))),
    		new ChildDef(-1000, "gdLst",
    			new NamedChildRule("gd",
    				new GuideElement(gdList))),
    		new ChildDef(-1000, "pathLst",
    			new NamedChildRule("path", new PathParser(pathList)))
    	};
	}

	static final class GuideList
	    implements GuideElement.GuideListener {

	    /**
	     * Both vectors stay null until reset runs, so onGuide must not be called before
	     * startElement.
	     */
	    Vector<String> names;
	    Vector<String> formulas;

		@Override
		public final void onGuide(String name, String formula) {
			// Names and formulas are appended together, so index i in one list matches index i in
			// the other.
			names.add(name);
			formulas.add(formula);
		}

		public final void reset() {
			names = new Vector<String>();
			formulas = new Vector<String>();
		}

	}


	@Override
	protected final void endElement(ParseContext context) throws ParseException {
		super.endElement(context);
		// The shape receives the same vectors and PathList object held here; because the PathList
		// object is reused, the next startElement clears its contents in place.
		shape.setAvList(avList.names, avList.formulas);
		shape.setGdList(gdList.names, gdList.formulas);
		shape.setPaths(pathList);
	}

	@Override
	public final void startElement(String uri, Attributes attributes,
			ParseContext context) throws ParseException {
		avList.reset();
		gdList.reset();
		pathList.paths = new Vector<PathList.Path>();
		pathList.currentPath = null;
		pathList.height = 0;
		pathList.width = 0;
		shape.setDepth(0);
		super.startElement(uri, attributes, context);
	}

}
