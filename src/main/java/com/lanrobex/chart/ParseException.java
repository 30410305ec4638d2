package com.lanrobex.chart;

import org.xml.sax.SAXException;

public class ParseException extends SAXException {
}
