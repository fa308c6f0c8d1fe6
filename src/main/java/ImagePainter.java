import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Fills the area with a colour (-1: none), then draws an image resource at the anchor point
 * (Graphics anchor constants) of the area, moved by dx, dy, clipped to the area.
 */
public class ImagePainter extends Painter {
    private final int color;
    private final String path;
    private final int anchor, dx, dy;
    private Image image;

    public ImagePainter(int color, String path, int anchor, int dx, int dy) {
        this.color = color;
        this.path = path;
        this.anchor = anchor;
        this.dx = dx;
        this.dy = dy;
    }

    public void draw(int x, int y, int w, int h, Graphics g) {
        if (color != -1) {
            g.setColor(color);
            g.fillRect(x, y, w, h);
        }
        if (image == null) image = load(path);
        if (image == null) return;
        int ax = (anchor & Graphics.HCENTER) != 0 ? x + w / 2 : (anchor & Graphics.RIGHT) != 0 ? x + w : x;
        int ay = (anchor & Graphics.VCENTER) != 0 ? y + h / 2 : (anchor & Graphics.BOTTOM) != 0 ? y + h : y;
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.clipRect(x, y, w, h);
        g.drawImage(image, ax + dx, ay + dy, anchor);
        g.setClip(cx, cy, cw, ch);
    }

    static Image load(String path) {
        try {
            return Resources.loadImage(path, null, true);
        } catch (IOException e) {
            return null;
        }
    }
}
