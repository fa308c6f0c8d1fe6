/*
 * Base for background and border painters: paint forwards to paintRegion only when isVisible() is
 * true, which this base never returns.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Painter {
	public int inset = 0;

    public void paint(FormScreen ev, FormItem e, long t, DrawContext dc) {
        if (isVisible()) {
            paintRegion(dc, ev, e, 0,0, 0,0);
        }
    }

    /**
     * With an item, it repaints that item; the zero insets from paint pass its posX and posY
     * through unchanged. Without an item, the full form height is drawn.
     */
    protected void paintRegion(DrawContext dc, FormScreen sc, FormItem e, int l, int r, int t, int b) {
        if (e != null) {
            e.paintItem(dc, l, t, e.posX - l + r, e.posY - t + b);

        } else {
            dc.draw(0,0, sc.getWidth(), sc.getFormHeight());
        }
    }

	public boolean isVisible() {
		return false;
	}

	public abstract void draw(int x, int y, int w, int h, Graphics g);
	public void onShow() { }
	public void onHide() { }
	public void onDismiss() { }
}
