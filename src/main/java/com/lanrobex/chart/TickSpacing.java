package com.lanrobex.chart;

public final class TickSpacing {
}
