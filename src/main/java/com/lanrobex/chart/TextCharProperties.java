package com.lanrobex.chart;

public class TextCharProperties implements Cloneable {

    public static final TextCharProperties DEFAULT = new TextCharProperties();

    @Override
    public TextCharProperties clone() throws CloneNotSupportedException {
        return (TextCharProperties) super.clone();
    }

}
