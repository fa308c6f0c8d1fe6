import javax.microedition.lcdui.Graphics;

/** The splash: the program's name on the about background, until the controller's timer fires. */
public class SplashCanvas extends CustomCanvas {
    private final TextItem name = new TextItem(null, "O'lim kuni", Resources.dateLayout);

    public SplashCanvas(SplashController controller, SplashController owner) {
        setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        int w = getWidth(), h = getHeight();
        Resources.aboutLayout.background.draw(0, 0, w, h, g);
        int nameHeight = name.measure(w, w);
        name.paint(0, (h - nameHeight) / 2, 0, w, g);
    }
}
