package com.lanrobex.chart;

public enum ImageFormat {
    JPG,
    PNG,
    EMF,
    WMF,
    BMP,
    DIB,
    GIF,
    TIFF,
    PICT,
    UNKNOW
}
