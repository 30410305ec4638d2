package com.lanrobex.chart;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ParseContext
    extends DefaultHandler {

    private HashMap<String, String> prefixes = new HashMap<String, String>();
    private Stack<ElementHandler> handlers = new Stack<ElementHandler>();
    private ElementHandler root;
    private String localName;
    private int skipped;

    private ParseContext(ElementHandler root) {
        this.root = root;
    }

    public static void parse(InputStream in, ElementHandler root) throws IOException, SAXException, ParserConfigurationException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(in, new ParseContext(root));
    }

    public final ParentElement element(int nsCode) {
        String uri = nsCode == -1000 ? "http://schemas.openxmlformats.org/drawingml/2006/main"
            : nsCode == -1002 ? "http://schemas.openxmlformats.org/drawingml/2006/picture"
            : "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        return new ParentElement(prefixes.get(uri), uri, localName);
    }

    public final void skip() {
        skipped = 1;
    }

    final void push(ElementHandler handler, String uri, Attributes attributes) throws ParseException {
        handlers.push(handler);
        handler.startElement(uri, attributes, this);
    }

    @Override
    public final void startPrefixMapping(String prefix, String uri) {
        prefixes.put(uri, prefix.length() == 0 ? "" : prefix + ":");
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if(skipped > 0) {
            skipped++;
            return;
        }
        this.localName = localName;
        if(handlers.isEmpty())
            push(root, uri, attributes);
        else
            handlers.peek().handleChild(this, uri, attributes);
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        if(skipped > 0)
            skipped--;
        else
            handlers.pop().endElement(this);
    }

}
