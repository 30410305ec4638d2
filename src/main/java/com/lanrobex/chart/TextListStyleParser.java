package com.lanrobex.chart;

public final class TextListStyleParser {

    public interface ParagraphStyleTarget
        extends LayoutHolder {

        public TextCharProperties getLevel(int levelNum);
        public boolean isReady();
        public void setLevel(int levelNum, TextCharProperties defs);

    }

}
