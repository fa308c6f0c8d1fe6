import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The new screen slides in from the right and pushes the old one out. */
public class SlideTransition extends Transition {
    protected int direction = 1;

    protected void paintFrame(Graphics g, Image from, Image to, int offset) {
        g.drawImage(from, -offset * direction, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(to, (width - offset) * direction, 0, Graphics.TOP | Graphics.LEFT);
    }
}
