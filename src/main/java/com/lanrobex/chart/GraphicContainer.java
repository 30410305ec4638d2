package com.lanrobex.chart;

public class GraphicContainer
    extends ContainerElement {

    public GraphicContainer(int ns, String name, GraphicDataElement child) {
        super(ns, name);
        children = new ChildDef[] {
            new ChildDef(-1000, "graphicData", child)
        };
    }

}
