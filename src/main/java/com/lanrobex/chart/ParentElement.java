package com.lanrobex.chart;

public final class ParentElement {

    public final String prefix;
    final String uri;
    final String localName;

    ParentElement(String prefix, String uri, String localName) {
        this.prefix = prefix;
        this.uri = uri;
        this.localName = localName;
    }

}
