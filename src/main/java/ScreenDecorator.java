/** Gives a screen another layout, as the screens reached by going back get Resources.decoration. */
public class ScreenDecorator {
    public static void apply(FormScreen screen, Layout layout) {
        screen.layout = layout;
    }
}
