/*
 * Ordered list of color transforms; of keeps the order of its arguments.
 */
package com.lanrobex.chart;

import java.util.ArrayList;
import java.util.Collections;

public final class ColorTransforms extends ArrayList<ColorTransform> {
    public static ColorTransforms of(ColorTransform... transforms) {
        ColorTransforms result = new ColorTransforms();
        Collections.addAll(result, transforms);
        return result;
    }
}
