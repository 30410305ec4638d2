package com.lanrobex.chart;

import java.io.IOException;

public interface RecordReader {

    public int readInt() throws IOException;
    public byte[] readBytes(int length) throws IOException;
    public void skipPadding() throws IOException;

}
