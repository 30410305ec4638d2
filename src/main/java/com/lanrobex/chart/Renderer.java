package com.lanrobex.chart;

public interface Renderer {

    public void setScale(boolean enabled, int scale);

}
