package com.lanrobex.chart;

import java.io.Serializable;

public interface TextValue extends Serializable {
    String text();
}
