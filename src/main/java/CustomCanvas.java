import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** A Canvas that others may paint into an image, show and size (Resources' transitions do). */
public abstract class CustomCanvas extends Canvas {
    public abstract void paint(Graphics g);

    public void showNotify() {
    }

    public void sizeChanged(int w, int h) {
    }
}
