import javax.microedition.lcdui.Graphics;

/** Draws a command's label with a one-pixel outline in the colour of key 93. */
public class CommandRenderer extends ItemRenderer {
    public void drawText(Graphics g, String text, int x, int y, int anchor, Layout layout) {
        ColorValue outline = (ColorValue) layout.getValue(93);
        if (outline != null) {
            g.setColor(outline.resolveColor());
            for (int d = -1; d <= 1; d += 2) {
                g.drawString(text, x + d, y, anchor);
                g.drawString(text, x, y + d, anchor);
            }
        }
        g.setColor(layout.color);
        g.drawString(text, x, y, anchor);
    }
}
