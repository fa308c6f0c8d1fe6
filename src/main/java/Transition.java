import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Animates from a picture of the old screen to one of the new, then shows the new screen.
 * Played with force false, it runs backwards: the pictures trade places and time runs back.
 */
public abstract class Transition extends CustomCanvas implements Runnable {
    private static final int STEPS = 8, FRAME_MS = 40;
    public Displayable wrappedScreen;
    protected int width;
    private Display display;
    private Image fromImage, toImage;
    private boolean force;
    private int step;
    private Thread runner;

    public Transition() {
        setFullScreenMode(true);
    }

    public void start(Layout layout, Display display, int width, int height, Image fromImage,
                      Image toImage, CustomCanvas canvas, Displayable displayable, boolean force) {
        this.display = display;
        this.width = width;
        this.fromImage = fromImage;
        this.toImage = toImage;
        this.force = force;
        wrappedScreen = displayable;
        step = 0;
        runner = new Thread(this);
        display.setCurrent(this);
        runner.start();
    }

    public void run() {
        while (step < STEPS && runner == Thread.currentThread()) {
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                break;
            }
            step++;
            repaint();
        }
        if (runner == Thread.currentThread()) display.setCurrent(wrappedScreen);
    }

    public void paint(Graphics g) {
        int offset = width * step / STEPS;
        if (force) paintFrame(g, fromImage, toImage, offset);
        else paintFrame(g, toImage, fromImage, width - offset);
    }

    /** Draws one frame, the new picture moved offset pixels in. */
    protected abstract void paintFrame(Graphics g, Image from, Image to, int offset);
}
