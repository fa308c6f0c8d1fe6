import javax.microedition.lcdui.Displayable;

/** A screen that remembers the one shown before it (Resources.show records it). */
public class WaeScreen extends FormScreen {
    public Displayable previousScreen;

    public WaeScreen(String title, Layout layout, boolean fullScreen) {
        super(title, layout, fullScreen);
    }
}
