/*
 * Question screen for the alcohol answer, step seven of nine as its title shows. Four text options
 * share one OK command and report to this screen through ChoiceListener. Picking one stores
 * selectedIndex() in the shared UserData and moves on to the medical screen, while the back
 * command returns to the smoking screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class AlcoholScreen extends ScreenBase implements ChoiceListener, CommandListener {
	private final Main app;
    private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
	private final Command nextCommand = new Command("Keyingi", Command.OK, 0);
    private final TextItem neverOption = new TextItem(null, "Hech qachon");
    private final TextItem rarelyOption = new TextItem(null, "Kamdan-kam");
    private final TextItem fourTimesOption = new TextItem(null, " Haftasiga 4 marta");
    private final TextItem moreThanFourOption = new TextItem(null, "Haftasiga 4 marta ko'proq");

    public void commandAction(Command c, Displayable d) {
        if (d == this) {
            if (c == backCommand) {
                app.showSmoking(true);
            }
        }
    }

    /**
     * Reads the current selection instead of inspecting the passed item. Going forward shows the
     * next screen without animation, whereas going back animates.
     */
    public void onAnswer(Command command, FormItem item) {
        app.userData.alcohol = selectedIndex();
        app.showMedical(false);
    }

    public AlcoholScreen(Main app, boolean animated) {
        super("Alkagol (7/9)", Resources.titleLayout);
        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);

        this.app = app;

        addCommand(backCommand);
        setCommandListener(this);

        addText("Alkagol ichimliklaridan qabul qilasizmi?", Resources.textLayout);

        neverOption.setCommand(nextCommand);
        rarelyOption.setCommand(nextCommand);
        fourTimesOption.setCommand(nextCommand);
        moreThanFourOption.setCommand(nextCommand);

        neverOption.setListener(this);
        rarelyOption.setListener(this);
        fourTimesOption.setListener(this);
        moreThanFourOption.setListener(this);

        addItem(neverOption, Resources.textLayout);
        addItem(rarelyOption, Resources.textLayout);
        addItem(fourTimesOption, Resources.textLayout);
        addItem(moreThanFourOption, Resources.textLayout);
        // Restores the earlier answer after every option has been added, so revisiting the screen
        // keeps the previous pick.
        setSelectedIndex(app.userData.alcohol);
    }
}
