package com.lanrobex.chart;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PathParser
    extends ElementHandler {

    static final List<String> COMMANDS =
        Arrays.asList("moveTo", "lnTo", "arcTo", "quadBezTo", "cubicBezTo", "close");

    PathList paths;
    private PointList points = new PointList();

    public PathParser(PathList paths) {
        super(-1000, "path");
        this.paths = paths;
    }

    @Override
    public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
        paths.currentPath = new PathList.Path();
        paths.paths.add(paths.currentPath);
        String w = attribute(attributes, "w", context);
        String h = attribute(attributes, "h", context);
        if(w != null)
            paths.width = Integer.parseInt(w);
        if(h != null)
            paths.height = Integer.parseInt(h);
    }

    @Override
    public final void handleChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
        int type = COMMANDS.indexOf(localName(uri, context));
        if(type == 2 || type == 5) {
            String[] args = type == 5 ? new String[0] : new String[] {
                attribute(attributes, "wR", context), attribute(attributes, "hR", context),
                attribute(attributes, "stAng", context), attribute(attributes, "swAng", context) };
            paths.addCommand(type, args);
            context.skip();
        } else if(type >= 0) {
            points.type = type;
            parseChild(points, context, uri, attributes);
        } else {
            context.skip();
        }
    }

    final class PointList
        extends ElementHandler {

        int type;
        Vector<String> args;

        @Override
        public final void startElement(String uri, Attributes attributes, ParseContext context) throws ParseException {
            args = new Vector<String>();
        }

        @Override
        public final void handleChild(ParseContext context, String uri, Attributes attributes) throws SAXException {
            if(localName(uri, context).equals("pt")) {
                args.add(attribute(attributes, "x", context));
                args.add(attribute(attributes, "y", context));
            }
            context.skip();
        }

        @Override
        protected final void endElement(ParseContext context) throws ParseException {
            paths.addCommand(type, args.toArray(new String[0]));
        }

    }

}
