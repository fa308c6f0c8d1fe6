/*
 * Fills a rectangle as a four-corner polygon through Nokia's DirectGraphics, whose fill takes the
 * stored color as ARGB.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

public class PolygonFill extends Painter {
    private int color;
    private transient int[] xs;
    private transient int[] ys;

    public void draw(int x, int y, int w, int h, Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);

        // The corner arrays are created once, with MIN_VALUE as a first x and y that no real call
        // matches, so the first draw always fills them in.
        if (xs == null || ys == null) {
            xs = new int[] { Integer.MIN_VALUE, 0,    0,    0 };
            ys = new int[] { Integer.MIN_VALUE, 0,    0,    0 };
        }

        // Corners run top-left, top-right, bottom-right, bottom-left, and are rewritten only when
        // the position or size changes.
        if (xs[0] != x || xs[1] != x+w) {
            xs[0] = x;
            xs[1] = x+w;
            xs[2] = x+w;
            xs[3] = x;
        }
        if (ys[0] != y || ys[2] != y+h) {
            ys[0] = y;
            ys[1] = y;
            ys[2] = y+h;
            ys[3] = y+h;
        }

        dg.fillPolygon(xs,0, ys,0, 4, color);
    }

    public void onShow() { }

    public PolygonFill() { }

    public PolygonFill(int color) {
        this.color = color;
    }
}
