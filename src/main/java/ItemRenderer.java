import javax.microedition.lcdui.Graphics;

/** Draws an item's text, with a shadow in the colour of key 89 moved by the offset of key 90. */
public class ItemRenderer {
    public void drawText(Graphics g, String text, int x, int y, int anchor, Layout layout) {
        ColorValue shadow = (ColorValue) layout.getValue(89);
        if (shadow != null) {
            int offset = ((Integer) layout.getValue(90)).intValue();
            g.setColor(shadow.resolveColor());
            g.drawString(text, x + offset, y + offset, anchor);
        }
        g.setColor(layout.color);
        g.drawString(text, x, y, anchor);
    }
}
