/*
 * Loads both images on the first draw and keeps them; an image that fails to load is skipped and
 * tried again on later draws. Tiles start at the box's top-left corner, and drawing is clipped to
 * the box.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Tiles the first image over the area and draws the second at its bottom, centred. */
public class TwoImagePainter extends Painter {
    private final String tilePath, bottomPath;
    private Image tile, bottom;

    public TwoImagePainter(String tilePath, String bottomPath) {
        this.tilePath = tilePath;
        this.bottomPath = bottomPath;
    }

    public void draw(int x, int y, int w, int h, Graphics g) {
        if (tile == null) tile = ImagePainter.load(tilePath);
        if (bottom == null) bottom = ImagePainter.load(bottomPath);
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        // clipRect intersects with the current clip, so tiles running past the right or bottom
        // edge are cut off at the box.
        g.clipRect(x, y, w, h);
        if (tile != null) {
            for (int ty = y; ty < y + h; ty += tile.getHeight()) {
                for (int tx = x; tx < x + w; tx += tile.getWidth()) {
                    g.drawImage(tile, tx, ty, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        if (bottom != null) {
            g.drawImage(bottom, x + w / 2, y + h, Graphics.BOTTOM | Graphics.HCENTER);
        }
        // Puts back the clip saved before, so drawing after this is not confined to the box.
        g.setClip(cx, cy, cw, ch);
    }
}
