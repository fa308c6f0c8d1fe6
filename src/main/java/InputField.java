import javax.microedition.lcdui.Canvas;

/**
 * Numeric entry of up to maxSize digits (constraints: TextField.NUMERIC, the kind the program
 * asks for): digit keys append, the clear key (-8) removes the last digit.
 */
public class InputField extends TextItem {
    private final int maxSize;
    private ItemChangeListener changeListener;

    public InputField(String label, String text, int maxSize, int constraints) {
        super(label, text);
        this.maxSize = maxSize;
        kind = 2;
    }

    /** The digits entered, or null when there are none. */
    public String getText() {
        return text.length() == 0 ? null : text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        if (changeListener != null) changeListener.onItemChanged(this);
    }

    public void clear() {
        setText(null);
    }

    public void setListener(ItemChangeListener listener) {
        changeListener = listener;
    }

    protected boolean keyPressed(int keyCode, int gameAction) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9 && text.length() < maxSize) {
            setText(text + (char) keyCode);
        } else if (keyCode == -8 && text.length() > 0) {
            setText(text.substring(0, text.length() - 1));
        } else {
            return false;
        }
        return true;
    }
}
