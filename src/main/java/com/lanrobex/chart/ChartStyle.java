/*
 * Maps a chart style number from 1 to 48 onto the fills and line settings used to draw the chart
 * area, title, axes, grid, series and markers. Each StyleProvider method branches on styleIndex
 * and builds a SchemeColor from a theme slot, optionally with Tint or Shade transforms whose
 * fractions are scaled by 100000 and truncated to int. Per-series colors go through AccentColors,
 * which either spreads one accent across the series as a gradient or hands off to ShadeSelector to
 * cycle through six colors and adjust each later round of six. The inner classes read the outer
 * styleIndex at each call rather than copying it.
 */
package com.lanrobex.chart;

import javax.annotation.Nonnull;

public final class ChartStyle implements StyleProvider {
    /**
     * Style number, 1 to 48 as checked by the constructor; the color choices below all branch on
     * it.
     */
    int styleIndex;
    private TextColors textColors;
    private BackgroundColors backgroundColors;
    private MiscColors miscColors;
    private AccentColors accentColors;

    public ChartStyle(int styleIndex) {
        // Rejects 0, negatives and anything above 48, the range every branch below assumes.
        Checks.checkArgument(styleIndex > 0 && styleIndex <= 48);
        this.styleIndex = styleIndex;
        this.textColors = new TextColors();
        this.backgroundColors = new BackgroundColors();
        this.miscColors = new MiscColors();
        this.accentColors = new AccentColors();
    }

    @Override
    @Nonnull
    public AreaStyle chartArea() {
        final SchemeColor background;
        // Styles 1-32 use the plain Background1 slot, 33-34 Dark1 tinted at 0.2, 35-40 one accent
        // each in order, and 41-48 Dark1 tinted at 0.95.
        if (styleIndex <= 32) {
            background = SchemeColor.of(ColorScheme.Slot.Background1);
        } else if (styleIndex <= 34) {
            float alpha = 0.2f;
            // 0.2 scaled by 100000 gives Tint(20000).
            background = SchemeColor.of(ColorScheme.Slot.Dark1, ColorTransforms.of(new Tint((int) (alpha * 100000.0))));
        } else if (styleIndex == 35) {
            background = SchemeColor.of(ColorScheme.Slot.Accent1);
        } else if (styleIndex == 36) {
            background = SchemeColor.of(ColorScheme.Slot.Accent2);
        } else if (styleIndex == 37) {
            background = SchemeColor.of(ColorScheme.Slot.Accent3);
        } else if (styleIndex == 38) {
            background = SchemeColor.of(ColorScheme.Slot.Accent4);
        } else if (styleIndex == 39) {
            background = SchemeColor.of(ColorScheme.Slot.Accent5);
        } else if (styleIndex == 40) {
            background = SchemeColor.of(ColorScheme.Slot.Accent6);
        } else {
            float alpha = 0.95f;
            background = SchemeColor.of(ColorScheme.Slot.Dark1, ColorTransforms.of(new Tint((int) (alpha * 100000.0))));
        }
        
        return AreaStyle.of(1, background);
    }

    @Override
    @Nonnull
    public LineStyle titleLine() {
        // Title and axis lines share the text color, so both switch from Text1 to Dark1 above
        // style 32.
        return LineStyle.of(1, textColors.textColor());
    }

    @Override
    @Nonnull
    public LineStyle axisLine() {
        return LineStyle.of(1, textColors.textColor());
    }

    @Override
    @Nonnull
    public LineStyle gridLine() {
        final SchemeColor fill;
        
        // Styles 1-40 tint Text1 at 0.5, giving Tint(50000); styles 41-48 use 0.9.
        final float alpha = styleIndex <= 40 ? 0.5f : 0.9f;
        fill = SchemeColor.of(ColorScheme.Slot.Text1, ColorTransforms.of(new Tint((int) (alpha * 100000.0))));
        
        return LineStyle.of(1, fill);
    }

    @Override
    @Nonnull
    public LineStyle seriesLine(int seriesIndex, int seriesCount) {
        final SchemeColor fill;
        // Only styles 9-16 and 33-40 end up with a line color. All others get null.
        if (styleIndex >= 9 && styleIndex <= 16) {
            fill = SchemeColor.of(ColorScheme.Slot.Light1);
        } else if (styleIndex == 33) {
            float lumMod = 0.5f;
            fill = SchemeColor.of(ColorScheme.Slot.Dark1, ColorTransforms.of(new Shade((int) (lumMod * 100000.0))));
        } else if (styleIndex == 34) {
            // Style 34 takes its per-series line color from ShadeSelector variant 3, which shades
            // the accent by 50000 before the round tint.
            fill = accentColors.shades.shade(3, seriesIndex, seriesCount);
        } else if (styleIndex >= 35 && styleIndex <= 40) {
            final ColorScheme.Slot accentType;
            // Subtracting 35 maps styles 35-40 onto 0-5, so the default case cannot be reached
            // from inside this branch.
            switch (styleIndex - 35) {
            case 0:
                accentType = ColorScheme.Slot.Accent1;
                break;
            case 1:
                accentType = ColorScheme.Slot.Accent2;
                break;
            case 2:
                accentType = ColorScheme.Slot.Accent3;
                break;
            case 3:
                accentType = ColorScheme.Slot.Accent4;
                break;
            case 4:
                accentType = ColorScheme.Slot.Accent5;
                break;
            case 5:
                accentType = ColorScheme.Slot.Accent6;
                break;
            default:
                throw new IllegalStateException();
            }
            
            // The chosen accent gets Shade(50000), the same darkening style 33 applies to Dark1.
            float lumMod = 0.5f;
            fill = SchemeColor.of(accentType, ColorTransforms.of(new Shade((int) (lumMod * 100000.0))));
        } else {
            fill = null;
        }
        
        // The first argument is 0 for styles 1-8, 17-32 and 41-48, and 1 for 9-16 and 33-40.
        return LineStyle.of(styleIndex <= 8 || (styleIndex > 16 && (styleIndex <= 32 || styleIndex > 40)) ? 0
                : 1, fill);
    }

    @Override
    @Nonnull
    public AreaStyle seriesArea(int seriesIndex, int seriesCount) {
        final SchemeColor color = accentColors.color(seriesIndex, seriesCount);
        // The first argument is 1 for styles 1-16 and 33-40 and 3 for 17-32 and 41-48; the color
        // follows the same per-series rule as the marker fill and marker line.
        return AreaStyle.of(styleIndex <= 16 || (styleIndex > 32 && styleIndex <= 40) ? 1
                : 3, color);
    }

    @Override
    @Nonnull
    public AreaStyle markerArea(int seriesIndex, int seriesCount) {
        final SchemeColor color = accentColors.color(seriesIndex, seriesCount);
        // Only styles 18, 26 and 42 pass 3; all others pass 1.
        return AreaStyle.of(styleIndex == 18 || styleIndex == 26 || styleIndex == 42 ? 3
                : 1, color);
    }

    @Override
    @Nonnull
    public LineStyle markerLine(int seriesIndex, int seriesCount) {
        final SchemeColor color = accentColors.color(seriesIndex, seriesCount);
        return LineStyle.of(1, color);
    }
    
    final class TextColors {
        private TextColors() {
        }

        /**
         * Styles 1-32 draw text in Text1 and styles 33-48 in Dark1.
         */
        public SchemeColor textColor() {
            final SchemeColor color;
            if (styleIndex <= 32) {
                color = SchemeColor.of(ColorScheme.Slot.Text1);
            } else {
                color = SchemeColor.of(ColorScheme.Slot.Dark1);
            }
            return color;
        }
    }

    private final class BackgroundColors {
        private BackgroundColors() {
        }
    }
    
    private final class MiscColors {
        private MiscColors() {
        }
    }

    private final class AccentColors {
        ShadeSelector shades = new ShadeSelector();
        
        private AccentColors() {
        }

        /**
         * Explicit cases send the first one or two styles of each group of eight to ShadeSelector:
         * variant 1 for 1, 9, 17, 25 and 33, variant 2 for 2, 10, 18, 26, 34 and 42, and variant 4
         * for 41. The rest fall to a single accent with a gradient across the series.
         */
        public SchemeColor color(int index, int count) {
            final SchemeColor color;
            switch (styleIndex) {
            case 1:
            case 9:
            case 17:
            case 25:
            case 33:
                color = shades.shade(1, index, count);
                break;
            case 2:
            case 10:
            case 18:
            case 26:
            case 34:
            case 42:
                color = shades.shade(2, index, count);
                break;
            case 41:
                color = shades.shade(4, index, count);
                break;
            default: {
                final ColorScheme.Slot accentType;
                // (styleIndex - 1) % 8 is the style's position 0-7 in its group of eight, and
                // subtracting 2 turns positions 2-7 into accents 1-6. Example: style 20 gives 19 %
                // 8 - 2 = 1, Accent2. Every style at position 0 or 1 is caught by the cases above,
                // so the throw is not reached for styles 1-48.
                switch ((styleIndex - 1) % 8 - 2) {
                case 0:
                    accentType = ColorScheme.Slot.Accent1;
                    break;
                case 1:
                    accentType = ColorScheme.Slot.Accent2;
                    break;
                case 2:
                    accentType = ColorScheme.Slot.Accent3;
                    break;
                case 3:
                    accentType = ColorScheme.Slot.Accent4;
                    break;
                case 4:
                    accentType = ColorScheme.Slot.Accent5;
                    break;
                case 5:
                    accentType = ColorScheme.Slot.Accent6;
                    break;
                default:
                    throw new IllegalStateException();
                }
                // Spreads indexes 0 to count-1 evenly over the open range -0.7 to 0.7: negative
                // values darken with Shade(1 + x), positive ones lighten with Tint(1 - x). Example
                // with count 3: index 0 gives 1/5 * 1.4 - 0.7 = -0.42, Shade near 58000; index 1
                // gives -0.14, Shade near 86000; index 2 gives 0.14, Tint near 86000.
                float x = (((float) index + 1) / (count + 2)) * 1.4f - 0.7f;
                ColorTransform tint;
                if (x < 0) {
                    tint = new Shade ((int) ((1 + x) * 100000.0));
                } else {
                    tint = new Tint ((int) ((1 - x) * 100000.0));
                }
                color = SchemeColor.of(accentType, ColorTransforms.of(tint));
                }
            }
            return color;
        }

    }
    
    private final class ShadeSelector {
        private ShadeSelector() {
        }

        public SchemeColor shade(int shadeIndex, int index, int count) {
            // The position in the cycle of six picks the accent or Dark1 amount, and the quotient
            // is the round, which sets the extra tint below. A negative index gives a negative
            // remainder, which variants 2 and 3 reject with IllegalStateException and variants 1
            // and 4 treat as amount 1.
            final int accentIndex = index % 6;
            final int repeat = index / 6;
            // Counts full rounds of six. Example: index 7 of 8 gives position 1, round 1 and
            // roundCount 1. Then x = 2/3 * 1.4 - 0.7 ≈ 0.233, which is Tint of about 76666.
            final int roundCount = count / 6;
            float x = (((float) repeat + 1) / (roundCount + 2)) * 1.4f - 0.7f;
            ColorTransform tint;
            // Same gradient as in AccentColors but over rounds: with fewer than six series
            // everything is round 0 with roundCount 0, so x = 1/2 * 1.4 - 0.7 = 0 and the tint is
            // Tint(100000).
            if (x < 0) {
                tint = new Shade ((int) ((1 + x) * 100000.0));
            } else {
                tint = new Tint ((int) ((1 - x) * 100000.0));
            }
            final float shadeAmount;
            // Variants 1 and 4 tint Dark1 by a fixed amount per position and then apply the round
            // tint; variant 2 uses the position's accent with only the round tint; variant 3 adds
            // Shade(50000) to the accent before the round tint.
            switch (shadeIndex) {
            case 1:
                switch (accentIndex) {
                case 0:
                    shadeAmount = 0.885f;
                    break;
                case 1:
                    shadeAmount = 0.55f;
                    break;
                case 2:
                    shadeAmount = 0.78f;
                    break;
                case 3:
                    shadeAmount = 0.925f;
                    break;
                case 4:
                    shadeAmount = 0.7f;
                    break;
                case 5:
                    shadeAmount = 0.3f;
                    break;
                default:
                    shadeAmount = 1f;
                    break;
                }
                return SchemeColor.of(ColorScheme.Slot.Dark1, ColorTransforms.of(new Tint((int) (shadeAmount * 100000.0)), tint));
            case 2: {
                final ColorScheme.Slot accentType;
                switch (accentIndex) {
                case 0:
                    accentType = ColorScheme.Slot.Accent1;
                    break;
                case 1:
                    accentType = ColorScheme.Slot.Accent2;
                    break;
                case 2:
                    accentType = ColorScheme.Slot.Accent3;
                    break;
                case 3:
                    accentType = ColorScheme.Slot.Accent4;
                    break;
                case 4:
                    accentType = ColorScheme.Slot.Accent5;
                    break;
                case 5:
                    accentType = ColorScheme.Slot.Accent6;
                    break;
                default:
                    throw new IllegalStateException();
                }
                return SchemeColor.of(accentType, ColorTransforms.of(tint));
            }
            case 3: {
                final ColorScheme.Slot accentType;
                switch (accentIndex) {
                case 0:
                    accentType = ColorScheme.Slot.Accent1;
                    break;
                case 1:
                    accentType = ColorScheme.Slot.Accent2;
                    break;
                case 2:
                    accentType = ColorScheme.Slot.Accent3;
                    break;
                case 3:
                    accentType = ColorScheme.Slot.Accent4;
                    break;
                case 4:
                    accentType = ColorScheme.Slot.Accent5;
                    break;
                case 5:
                    accentType = ColorScheme.Slot.Accent6;
                    break;
                default:
                    throw new IllegalStateException();
                }
                return SchemeColor.of(accentType, ColorTransforms.of(new Shade(50000), tint));
            }
            case 4:
                // Variant 4 shares variant 1's amounts except at positions 0 and 3, which use 0.05
                // and 0.15 instead of 0.885 and 0.925.
                switch (accentIndex) {
                case 0:
                    shadeAmount = 0.05f;
                    break;
                case 1:
                    shadeAmount = 0.55f;
                    break;
                case 2:
                    shadeAmount = 0.78f;
                    break;
                case 3:
                    shadeAmount = 0.15f;
                    break;
                case 4:
                    shadeAmount = 0.7f;
                    break;
                case 5:
                    shadeAmount = 0.3f;
                    break;
                default:
                    shadeAmount = 1f;
                    break;
                }
                return SchemeColor.of(ColorScheme.Slot.Dark1, ColorTransforms.of(new Tint((int) (shadeAmount * 100000.0)), tint));
            default:
                throw new IllegalStateException();
            }
        }
    }
}
