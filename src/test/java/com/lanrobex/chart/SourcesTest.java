package com.lanrobex.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;

import org.junit.Test;

public class SourcesTest {

    private static ResolvedSource source(DataSet data) {
        return new ResolvedSource() {
            @Override
            public ColorScheme colorScheme() {
                return null;
            }

            @Override
            public DataSet dataSet() {
                return data;
            }

            @Override
            public ValueRange firstRange() {
                return null;
            }

            @Override
            public ValueRange secondRange() {
                return null;
            }

            @Override
            public ValueRange thirdRange() {
                return null;
            }
        };
    }

    @Test
    public void resolvesDocumentSources() {
        assertEquals(ImageFormat.JPG, new ImageFile(null, new File("x.JPEG"), " .JPEG").format());
        assertEquals(ImageFormat.UNKNOW, new ImageFile(null, new File("x.svg"), "svg").format());
        assertEquals("Sheet1", new ExternalSource(null, key -> key == 1701 ? (StringProperty) () -> "Sheet1" : null).label());

        SourceKey key = new SourceKey();
        DelegatingElement element = new DelegatingElement(null, null, key);
        DataSet first = new DataSet() { };
        DataSet second = new DataSet() { };
        SourceRegistry.register(key, source(first));
        assertSame(first, element.dataSet());
        SourceRegistry.register(key, source(second));
        assertSame(second, element.dataSet());
    }

    @Test
    public void readsTextRecord() throws Exception {
        StringBuilder calls = new StringBuilder();
        TextRecord record = new TextRecord();
        record.read(new RecordReader() {
            private int[] words = { 5, 20, 10 };
            private int next;

            @Override
            public int readInt() {
                return words[next++];
            }

            @Override
            public byte[] readBytes(int length) {
                return "Hello".substring(0, length).getBytes();
            }

            @Override
            public void skipPadding() {
                calls.append("pad");
            }
        }, 20);
        assertEquals("Record 1313 text: Hello x: 10 y: 20", record.toString());
        assertEquals("pad", calls.toString());
    }

    @Test
    public void unknownConstantFallsBackTo208() {
        assertEquals(208, ConstantLookup.lookup("TEXT_ALIGN"));
    }
}
