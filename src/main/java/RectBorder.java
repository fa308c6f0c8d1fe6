/*
 * Draws a border as width nested one-pixel rectangles, each inset one pixel further.
 */
import javax.microedition.lcdui.Graphics;

public class RectBorder extends StrokeStyle {
	protected int	color;

	public void draw(int x, int y, int w, int h, Graphics g) {
		// drawRect covers w+1 pixels, so one is taken off; a width of 3 adds rectangles at insets
		// 2 and 1.
		w -= 1;
		h -= 1;
		g.setColor(color);
		g.drawRect(x, y, w, h);
		if (width > 1) {
			for (int ins = width - 1; ins > 0; ins--) {
				g.drawRect(x + ins, y + ins, w - (ins << 1), h - (ins << 1));
			}
		}
	}

    public RectBorder() { }
	public RectBorder(int c, int w) {
		color = c;
		width = w;
	}
}
