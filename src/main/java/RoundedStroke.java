/*
 * Draws a rounded-corner border in one colour as width nested round rectangles, each one pixel
 * further in than the last.
 */
import javax.microedition.lcdui.Graphics;

/** A border with rounded corners. */
public class RoundedStroke extends RectBorder {
    private final int arcWidth, arcHeight;

    public RoundedStroke(int color, int width, int arcWidth, int arcHeight) {
        super(color, width);
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
    }

    public void draw(int x, int y, int w, int h, Graphics g) {
        g.setColor(color);
        for (int ins = 0; ins < width; ins++) {
            // drawRoundRect outlines w+1 by h+1 pixels, hence the -1; width 2 on a 10x10 box draws
            // 9x9 at offset 0 and 7x7 at offset 1.
            g.drawRoundRect(x + ins, y + ins, w - 1 - (ins << 1), h - 1 - (ins << 1), arcWidth, arcHeight);
        }
    }
}
