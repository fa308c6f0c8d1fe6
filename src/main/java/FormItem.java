import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;

/**
 * One item of a screen or of its menubar: style, size, position, focus and keys. The item's box
 * lies inside its style's margins, its content inside the paddings. kind: 0 plain, 2 input,
 * 3 button; only items of another kind than 0 take the focus.
 */
public class FormItem {
    private static final ItemRenderer PLAIN = new ItemRenderer();
    public Layout style;
    /** The look of the focused item: key 1 of its style, or the one its list gives it. */
    public Layout focusStyle;
    public FormItem parent;
    public FormScreen screen;
    public int kind;
    public int flags;
    public int margin;
    public Font font;
    public boolean focused, interactive, shown, layoutValid;
    public int width, height, contentWidth, contentHeight;
    public int offsetX, offsetY, posX, posY;

    public FormItem(Layout layout) {
        applyStyle(layout != null ? layout : Resources.defaultStyle);
    }

    public void applyStyle(Layout layout) {
        style = layout;
        if (layout.getValue(1) != null) focusStyle = (Layout) layout.getValue(1);
        restyle();
    }

    public Layout look() {
        return focused && focusStyle != null ? focusStyle : style;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        restyle();
    }

    private void restyle() {
        Layout l = look();
        font = l.font;
        flags = l.flags;
        margin = l.gap;
        invalidate();
    }

    public void invalidate() {
        layoutValid = false;
        if (parent != null) parent.invalidate();
        else if (screen != null) screen.repaint();
    }

    /** Lays the item out for the given widths (of its first line, of the others); its height. */
    public int measure(int firstWidth, int width) {
        if (!layoutValid || width != this.width) {
            layout(firstWidth, width);
            layoutValid = true;
        }
        return height;
    }

    protected void layout(int firstWidth, int width) {
        Layout l = look();
        this.width = width;
        contentWidth = width - l.marginLeft - l.marginRight - l.paddingLeft - l.paddingRight;
        contentHeight = measureContent(contentWidth);
        height = contentHeight + l.marginTop + l.marginBottom + l.paddingTop + l.paddingBottom;
    }

    protected int measureContent(int width) {
        return 0;
    }

    /** Paints the item with its top at y between left and right. */
    public void paint(int x, int y, int left, int right, Graphics g) {
        Layout l = look();
        posX = x;
        posY = y;
        int bx = left + l.marginLeft, by = y + l.marginTop, br = right - l.marginRight;
        paintBackground(bx, by, br - bx, height - l.marginTop - l.marginBottom, g);
        paintContent(bx + l.paddingLeft, by + l.paddingTop, bx + l.paddingLeft, br - l.paddingRight, g);
    }

    protected void paintBackground(int x, int y, int w, int h, Graphics g) {
        Layout l = look();
        if (l.background != null) l.background.draw(x, y, w, h, g);
        if (l.border != null) l.border.draw(x, y, w, h, g);
    }

    protected void paintContent(int x, int y, int left, int right, Graphics g) {
    }

    /** Draws one line of text at y, aligned between left and right by the layout flags. */
    protected void drawText(Graphics g, String text, int left, int right, int y) {
        Layout l = look();
        int align = flags & Item.LAYOUT_CENTER;
        int x = align == Item.LAYOUT_CENTER ? (left + right) / 2 : align == Item.LAYOUT_RIGHT ? right : left;
        int anchor = Graphics.TOP | (align == Item.LAYOUT_CENTER ? Graphics.HCENTER : align == Item.LAYOUT_RIGHT ? Graphics.RIGHT : Graphics.LEFT);
        g.setFont(font);
        ItemRenderer renderer = (ItemRenderer) l.getValue(88);
        (renderer != null ? renderer : PLAIN).drawText(g, text, x, y, anchor, l);
    }

    protected boolean keyPressed(int keyCode, int gameAction) {
        return false;
    }

    protected boolean keyReleased(int keyCode, int gameAction) {
        return false;
    }

    public boolean select() {
        interactive = true;
        return true;
    }

    public void deselect() {
        interactive = false;
    }

    public void tick(long time, DrawContext dc) {
        if (style.background != null) style.background.paint(getMenu(), this, time, dc);
    }

    public void paintItem(DrawContext dc, int x, int y, int w, int h) {
        dc.draw(x, y, w, h);
    }

    protected void dismiss() {
        shown = false;
    }

    /** The screen the item stands on, found through its parents. */
    public FormScreen getMenu() {
        FormItem item = this;
        while (item.screen == null && item.parent != null) item = item.parent;
        return item.screen;
    }
}
