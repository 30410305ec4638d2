package com.lanrobex.chart;

public class TextShapeProp
    extends ShapeProp {

}
