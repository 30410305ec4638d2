package com.lanrobex.chart;

public interface ResolvedSource {
    ColorScheme colorScheme();

    DataSet dataSet();

    ValueRange firstRange();

    ValueRange secondRange();

    ValueRange thirdRange();
}
