/*
 * Main menu with three options sharing the select command; onAnswer tells them apart by item
 * identity and opens the profile questions or the about screen, or ends the program through
 * notifyDestroyed.
 */
import javax.microedition.lcdui.Command;

public class WelcomeScreen extends ScreenBase implements ChoiceListener {
	private final Main app;
    private final TextItem startItem = new TextItem(null, "Boshlash");
    private final TextItem aboutItem = new TextItem(null, "Dastur haqida");
    private final TextItem exitItem = new TextItem(null, "Chiqish");

    public void onAnswer(Command command, FormItem item) {
        if (item == startItem) {
            app.showProfile(false);
        } else if (item == aboutItem) {
            app.showAbout(false);
        } else if (item == exitItem) {
            app.notifyDestroyed();
        }
    }

    public WelcomeScreen(Main app, boolean animated) {
        // Uses the main menu style rather than the title layout of the question screens; when
        // animated is true, the constructor swaps in Resources.decoration instead.
        super("O'lim kuni", Resources.screenMainmenuStyle);
        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);

        this.app = app;

        startItem.setCommand(Resources.selectCommand);
        aboutItem.setCommand(Resources.selectCommand);
        exitItem.setCommand(Resources.selectCommand);

        startItem.setListener(this);
        aboutItem.setListener(this);
        exitItem.setListener(this);

        // The order added is the focus order: the tests press DOWN once to reach the about option
        // and twice to reach exit.
        addItem(startItem, Resources.screenMainmenuItemStyle);
        addItem(aboutItem, Resources.screenMainmenuItemStyle);
        addItem(exitItem, Resources.screenMainmenuItemStyle);
    }
}
