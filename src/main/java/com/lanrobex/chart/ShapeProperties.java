package com.lanrobex.chart;

public final class ShapeProperties {
}
