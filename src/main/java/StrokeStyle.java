import javax.microedition.lcdui.Graphics;

/** A border drawn around an item's box. */
public abstract class StrokeStyle {
    public int width = 1;

    public abstract void draw(int x, int y, int w, int h, Graphics g);
}
