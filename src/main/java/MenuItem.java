/*
 * Measures to the taller of one font line and the image. It paints the image at the top, placed by
 * alignment, and then draws the label through FormItem.drawText in the space left.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A label with an optional image, placed by its alignment (a Graphics anchor). */
public class MenuItem extends FormItem {
    protected String label;
    protected Image image;
    protected int alignment = Graphics.LEFT;

    public MenuItem(String label, String text, Image image, Layout layout) {
        super(layout);
        // A null label falls back to text.
        this.label = label != null ? label : text;
        this.image = image;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public String getLabel() {
        return label;
    }

    public void setImage(Image image) {
        this.image = image;
        invalidate();
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        invalidate();
    }

    protected int measureContent(int width) {
        // Example: a 12-pixel font with a 16-pixel image gives 16.
        return image == null ? font.getHeight() : Math.max(font.getHeight(), image.getHeight());
    }

    protected void paintContent(int x, int y, int left, int right, Graphics g) {
        if (image != null) {
            int ix = alignment == Graphics.RIGHT ? right : alignment == Graphics.HCENTER ? (left + right) / 2 : left;
            g.drawImage(image, ix, y, Graphics.TOP | alignment);
            // Only a left-aligned image pushes the label right, by the image width plus the
            // style's gap. With centred or right alignment the label keeps the full width.
            if (alignment == Graphics.LEFT) left += image.getWidth() + margin;
        }
        if (label != null) drawText(g, label, left, right, y);
    }
}
