/*
 * Asks how active the user is during the day, with three choices. Each option carries the same
 * next command and names this screen as its listener, so choosing one calls onAnswer. onAnswer
 * stores the focused index in app.userData.activity and opens the height screen. The back command
 * returns to the birth-year screen. The constructor refocuses the stored index, so a revisit shows
 * the earlier answer.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class ActivityScreen extends ScreenBase implements ChoiceListener, CommandListener {
	private final Main app;
    private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
	private final Command nextCommand = new Command("Keyingi", Command.OK, 0);
    private final TextItem lowOption = new TextItem(null, "Kam harakat qilaman");
    private final TextItem mediumOption = new TextItem(null, "O'rtacha");
    private final TextItem highOption = new TextItem(null, "Ko'p harakat qilaman");

    public void commandAction(Command c, Displayable d) {
        // Commands from any other displayable are ignored.
        if (d == this) {
            if (c == backCommand) {
                app.showBirthYear(true);
            }
        }
    }

    public void onAnswer(Command command, FormItem item) {
        app.userData.activity = selectedIndex();
        app.showHeight(false);
    }

    public ActivityScreen(Main app, boolean animated) {
        super("Harakat (2/9)", Resources.titleLayout);
        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);

        this.app = app;

        addCommand(backCommand);
        setCommandListener(this);

        addText("Kun davomida qanchalik harakat qilasiz?", Resources.textLayout);

        // All three options share one Command object, so moving between them keeps the same next
        // command.
        lowOption.setCommand(nextCommand);
        mediumOption.setCommand(nextCommand);
        highOption.setCommand(nextCommand);

        lowOption.setListener(this);
        mediumOption.setListener(this);
        highOption.setListener(this);

        addItem(lowOption, Resources.textLayout);
        addItem(mediumOption, Resources.textLayout);
        addItem(highOption, Resources.textLayout);
        // Reads back the numbering that onAnswer stores with selectedIndex().
        setSelectedIndex(app.userData.activity);
    }
}
