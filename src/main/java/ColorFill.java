/*
 * Fills a rectangle with one color, resolving the ColorValue only on the first draw, then caching
 * the int and dropping the expression.
 */
import javax.microedition.lcdui.Graphics;

public class ColorFill extends Painter {
	private int color;
	private ColorValue colorExpr;
    private boolean colorResolved;

	public void draw(int x, int y, int w, int h, Graphics g) {
		if (!colorResolved) {
			color = colorExpr.resolveColor();
			colorResolved = true;
            colorExpr = null;
		}

		g.setColor(color);
		g.fillRect(x, y, w, h);
	}

    public ColorFill() { }

	public ColorFill(ColorValue clr) {
	    colorExpr = clr;
        colorResolved = false;
	}
}
