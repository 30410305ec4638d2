package com.lanrobex.chart;

import java.io.IOException;

public abstract class Record {

    protected int type;

    public Record(int type) {
        this.type = type;
    }

    public abstract void read(RecordReader reader, int recordLength) throws IOException;

    public abstract void write(RecordWriter writer);

    @Override
    public String toString() {
        return "Record " + type;
    }

}
