package com.lanrobex.chart;

public interface RecordWriter {

    public void write(ShapeProp prop, int kind, float scaleX, float scaleY);

}
