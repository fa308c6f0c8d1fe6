/*
 * Wraps a color that is either a literal value or an index into the MIDP Display's color table,
 * which is resolved through Resources.display. toInteger caches the first resolved result.
 * toString falls back to the default object text when no display is set yet.
 */
import javax.microedition.lcdui.Display;

public class ColorValue {
    private int value;
    private boolean systemColor;
    private transient Integer cachedInteger;

    public ColorValue(int value, boolean systemColor) {
        this.value = value;
        this.systemColor = systemColor;
    }

    public ColorValue() {
    }

    /**
     * The boxed result is created on the first call and the same object is returned on every later
     * call.
     */
    public Integer toInteger() {
        if (this.cachedInteger == null) {
            this.cachedInteger = new Integer(this.resolveColor());
        }

        return this.cachedInteger;
    }

    public int resolveColor() {
        if (!this.systemColor) {
            return this.value;
        } else if (this.value == -1) {
            return -1;
        } else {
            Display display = Resources.display;
            if (display == null) {
                throw new IllegalStateException();
            } else {
                return display.getColor(this.value);
            }
        }
    }

    public String toString() {
        try {
            return Integer.toHexString(this.resolveColor());
        } catch (IllegalStateException e) {
            return super.toString();
        }
    }
}
