package com.lanrobex.chart;

import java.io.IOException;
import java.io.InputStream;

public interface ImageSource {
    ImageFormat format();

    InputStream openStream() throws IOException;
}
