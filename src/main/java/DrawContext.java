/** Collects the region of the screen that needs drawing again. */
public class DrawContext {
    public int x, y, width, height;

    public void draw(int x, int y, int w, int h) {
        // An empty region is replaced by the new rectangle, otherwise the two are joined into
        // their bounding box. For example, (0,0,10,10) and (5,5,10,10) give (0,0,15,15).
        if (width == 0 || height == 0) {
            this.x = x; this.y = y; width = w; height = h;
            return;
        }
        int right = Math.max(this.x + width, x + w), bottom = Math.max(this.y + height, y + h);
        this.x = Math.min(this.x, x);
        this.y = Math.min(this.y, y);
        width = right - this.x;
        height = bottom - this.y;
    }
}
