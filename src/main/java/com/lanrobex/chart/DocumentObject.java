/*
 * Base that keeps the DocumentContext given at construction as parent for subclasses.
 */
package com.lanrobex.chart;

public class DocumentObject {
    protected DocumentContext parent;

    protected DocumentObject(DocumentContext parent) {
        this.parent = parent;
    }
}
