package com.lanrobex.chart;

import android.graphics.Point;

public class ShapeProp {

    public Point position;
    public byte[] text;

}
