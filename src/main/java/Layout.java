/*
 * Holds one immutable style that items read through look(): spacing, alignment flags, text colour,
 * font, background and border. It also holds a table of further values looked up by numeric key.
 * The second constructor only passes a null colorValue to the first. getValue scans the keys in
 * order, so the first match wins, and a missing key or a null key array gives null.
 */
import javax.microedition.lcdui.Font;

/**
 * A style: margins, paddings, layout flags (the MIDP Item LAYOUT_ values), text colour, font,
 * background painter, border and a table of further values by short key (getValue).
 */
public class Layout {
    /**
     * Separate Boolean instances, distinct from Boolean.TRUE and Boolean.FALSE, so an identity
     * test must compare against these constants.
     */
    public static final Object OFF = new Boolean(false);
    public static final Object ON = new Boolean(true);

    public String name;
    public final int marginLeft, marginRight, marginTop, marginBottom;
    public final int paddingLeft, paddingRight, paddingTop, paddingBottom;
    /** Gap between an item's image and its text, and between text lines. */
    public final int gap, lineSpacing;
    public final int flags;
    public final int color;
    public final ColorValue colorValue;
    public final Font font;
    public final Painter background;
    public final StrokeStyle border;
    /**
     * keys[i] pairs with values[i], so values must be at least as long as keys.
     */
    private final short[] keys;
    private final Object[] values;

    /**
     * paddingTop and paddingBottom come after gap and lineSpacing, not beside the left and right
     * paddings, so callers must follow this order.
     */
    public Layout(int marginLeft, int marginRight, int marginTop, int marginBottom,
                  int paddingLeft, int paddingRight, int gap, int lineSpacing,
                  int paddingTop, int paddingBottom, int flags, int color, ColorValue colorValue, Font font,
                  Painter background, StrokeStyle border, short[] keys, Object[] values) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.marginBottom = marginBottom;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.gap = gap;
        this.lineSpacing = lineSpacing;
        this.flags = flags;
        this.color = color;
        this.colorValue = colorValue;
        this.font = font;
        this.background = background;
        this.border = border;
        this.keys = keys;
        this.values = values;
    }

    public Layout(int marginLeft, int marginRight, int marginTop, int marginBottom,
                  int paddingLeft, int paddingRight, int gap, int lineSpacing,
                  int paddingTop, int paddingBottom, int flags, int color, Font font,
                  Painter background, StrokeStyle border, short[] keys, Object[] values) {
        this(marginLeft, marginRight, marginTop, marginBottom, paddingLeft, paddingRight,
             gap, lineSpacing, paddingTop, paddingBottom, flags, color, null, font,
             background, border, keys, values);
    }

    public Object getValue(int key) {
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] == key) return values[i];
            }
        }
        return null;
    }
}
