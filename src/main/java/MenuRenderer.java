import javax.microedition.lcdui.Graphics;

/** Draws the scroll bar of a menu list that is taller than the room it has. */
public class MenuRenderer {
    public void drawScrollbar(Graphics g, int x, int y, int h, int scrollY, int total, int color) {
        int thumb = Math.max(4, h * h / total);
        g.setColor(color);
        g.drawLine(x + 1, y, x + 1, y + h - 1);
        g.fillRect(x, y + (h - thumb) * scrollY / Math.max(1, total - h), 3, thumb);
    }
}
