package com.lanrobex.chart;

public class PicContainer
    extends ContainerElement {

    public PicContainer(int ns, String name) {
        super(ns, name);
    }

}
