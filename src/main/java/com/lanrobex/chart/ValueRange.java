package com.lanrobex.chart;

public interface ValueRange {
}
