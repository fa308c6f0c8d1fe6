/*
 * Fifth question screen, asking the user's weight with three options that share one next command.
 * Choosing any option stores the focused index in app.userData.weight and moves on to the smoking
 * screen; the back command returns to the gender screen. The constructor restores focus to the
 * stored answer, so an answer survives going back and forth.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class WeightScreen extends ScreenBase implements ChoiceListener, CommandListener {
	private final Main app;
    private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
	private final Command nextCommand = new Command("Keyingi", Command.OK, 0);
    private final TextItem normalOption = new TextItem(null, "Me'yorida");
    private final TextItem overOption = new TextItem(null, "Biroz ortiqcha");
    private final TextItem obeseOption = new TextItem(null, "Juda ortiqcha");

    public void commandAction(Command c, Displayable d) {
        if (d == this) {
            if (c == backCommand) {
                // Back passes true, which the constructor on that side uses to apply
                // Resources.decoration; forward steps pass false.
                app.showGender(true);
            }
        }
    }

    public void onAnswer(Command command, FormItem item) {
        // The question text is item 0, so the options store 1, 2 and 3; picking the first option
        // stores 1.
        app.userData.weight = selectedIndex();
        app.showSmoking(false);
    }

    public WeightScreen(Main app, boolean animated) {
        super("Vazn (5/9)", Resources.titleLayout);
        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);

        this.app = app;

        addCommand(backCommand);
        setCommandListener(this);

        addText("Vazningiz qanday?", Resources.textLayout);

        normalOption.setCommand(nextCommand);
        overOption.setCommand(nextCommand);
        obeseOption.setCommand(nextCommand);

        normalOption.setListener(this);
        overOption.setListener(this);
        obeseOption.setListener(this);

        addItem(normalOption, Resources.textLayout);
        addItem(overOption, Resources.textLayout);
        addItem(obeseOption, Resources.textLayout);
        // With weight 1 stored, focus returns to the first option.
        setSelectedIndex(app.userData.weight);
    }
}
